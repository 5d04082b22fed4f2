/*
 * Shows a dialog that cannot be cancelled the usual way and lists categories taken from a view
 * model shared with the hosting activity. Tapping a row only writes the category code and position
 * to the view model. A flow of the selected position then updates the adapter's highlight and
 * enables OK. With the autoselect argument set, each emitted position commits the category and
 * closes the dialog. Otherwise OK commits, while cancel and back close the dialog only once a
 * category is selected.
 */
package pt.dorririx.zsbmsmobile.dashboard.popups

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.adapters.CategorySelectionAdapter
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.StoreSelectionViewModel
import pt.dorririx.zsbmsmobile.databinding.PopupCategorySelectionBinding
import pt.dorririx.zsbmsmobile.utils.fixDialogSize

class CategorySelectionPopupFragment : DialogFragment() {

    private var _binding: PopupCategorySelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so the selection state survives this dialog and is shared with the
     * activity's other fragments.
     */
    private val viewModel: StoreSelectionViewModel by activityViewModels()

    companion object {
        const val ARG_KEY_AUTOSELECT = "key_autoselect"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Turns off the default back and outside-touch cancellation, which leaves back presses to
        // backPressedCallback.
        this.isCancelable = false
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.window?.attributes?.windowAnimations =
            R.style.DialogFragmentAnimations
        if (dialog is ComponentDialog) {
            // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
            // destroyed.
            dialog.onBackPressedDispatcher.addCallback(
                this,
                backPressedCallback
            )
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window lets the layout's own background shape show instead of the default
        // dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = PopupCategorySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Back is swallowed while no category is selected, which keeps the user in the dialog
            // until they pick one.
            if (viewModel.noCategorySelected) return
            dismiss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.attributes?.windowAnimations =
            R.style.DialogFragmentAnimations
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Se true, quando o utilizador seleciona uma categoria, fecha o popup automaticamente
        var autoSelect = false
        // If the key is absent, autoSelect stays false and the OK and cancel buttons are shown.
        arguments?.let {
            if (it.containsKey(ARG_KEY_AUTOSELECT)) {
                autoSelect = it.getBoolean(ARG_KEY_AUTOSELECT)
            }
        }

        // The click only updates the view model; the list and buttons react through the position
        // flow collected below.
        val adapter = CategorySelectionAdapter { item, position ->
            viewModel.setSelectedCategory(item.code)
            viewModel.setSelectPosition(position)
        }
        binding.recyclerView.adapter = adapter

        adapter.submitList(viewModel.getCategoryAdapterData())

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is resumed and restarts on each resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getSelectedAdapterPosition().collectLatest { position ->
                    adapter.updateSelectionToPosition(position)
                    binding.okButton.isEnabled = true
                    // In autoselect mode there is no confirm step, so every emitted position is
                    // committed at once.
                    if (autoSelect) {
                        viewModel.commitSelectedCategory()
                        dismiss()
                    }
                }
            }
        }


        binding.okButton.visibility = if (autoSelect) View.GONE else View.VISIBLE
        binding.cancelButton.visibility = if (autoSelect) View.GONE else View.VISIBLE
        if (!autoSelect) {
            // OK starts enabled only if the data already has a selected item; on a first open with
            // none selected, it stays disabled until a position is emitted.
            binding.okButton.isEnabled = viewModel.getCategoryAdapterData().any { it.selected }
            binding.okButton.setOnClickListener {
                viewModel.commitSelectedCategory()
                dismiss()
            }
            binding.cancelButton.setOnClickListener {
                // Uses the same guard as back, so cancel does nothing until a category exists.
                if (viewModel.noCategorySelected) return@setOnClickListener
                dismiss()
            }
        }


    }


    override fun onResume() {
        super.onResume()
        // Runs on each resume, after the dialog window has been created.
        fixDialogSize(90.0, 75.0)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }




}
