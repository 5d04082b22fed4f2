/*
 * Shows a non-cancelable dialog for picking one or several stores from the list held by the
 * activity-scoped StoreSelectionViewModel. A row click calls the adapter callback, which stages
 * the store and publishes its position. A coroutine collects that position flow while the fragment
 * is resumed, redraws rows and sets the OK button state. OK commits the staged selection, while
 * Cancel and back both go through onNothingSelected. With the autoselect argument the buttons are
 * hidden, and any position the flow emits commits and dismisses at once.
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
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.adapters.StoresSelectionAdapter
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.DashboardCategory
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.StoreSelectionViewModel
import pt.dorririx.zsbmsmobile.databinding.PopupStoresSelectionBinding
import pt.dorririx.zsbmsmobile.utils.Logger
import pt.dorririx.zsbmsmobile.utils.fixDialogSize

class StoreSelectionPopupFragment : DialogFragment() {

    private var _binding: PopupStoresSelectionBinding? = null
    /**
     * Throws if used outside onCreateView..onDestroyView; the collectors below use
     * viewLifecycleOwner, so they stop before _binding is cleared.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the staged and committed selection outlives this dialog and
     * is shared with the activity's other users of the same view model.
     */
    private val viewModel: StoreSelectionViewModel by activityViewModels()

    /**
     * Enabled from construction, so a back press is handled as Cancel instead of as a plain
     * dismiss.
     */
    private var backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            onNothingSelected()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With isCancelable false, outside touches and back cannot close the dialog silently, so
        // every exit passes through OK, Cancel or the back callback.
        this.isCancelable = false
        val dialog =  super.onCreateDialog(savedInstanceState)
        // Set the style from DialogFragmentAnimations
        dialog.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PopupStoresSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the style from DialogFragmentAnimations
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations
        // Reading autoSelect parameter
        var autoSelect = false
        // Missing arguments or a missing key leave autoSelect false.
        arguments?.takeIf { it.containsKey(ARG_KEY_AUTOSELECT) }?.let { bundle ->
            autoSelect = bundle.getBoolean(ARG_KEY_AUTOSELECT)
        }
        if(autoSelect){
            binding.okButton.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
        }

        //singular title in single store selection, otherwise show the selected count
        if(viewModel.isSingleStore){
            binding.title.text = getString(R.string.select_store)
        } else {
            // repeatOnLifecycle restarts collection on every resume and cancels it on pause, and
            // collectLatest drops a stale title update when a newer count arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    viewModel.getStoreCountFlow().collectLatest { storeCount ->
                        binding.title.text = getString(R.string.select_stores) + ": " + storeCount
                    }
                }
            }
        }

        // Clears staging before previously checked stores are re-added below, so nothing left from
        // an earlier opening leaks in.
        viewModel.dismissSelectedStores() //reset selected stores
        // Initialize RecyclerView manually
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Set up the adapter
        val isConsumoInterno = viewModel.selectedDashboardCategory is DashboardCategory.ConsumoInterno
        // The click callback stages the store, then publishes the position that drives the
        // collector below.
        val adapter = StoresSelectionAdapter(isConsumoInterno){ store: Store, position: Int ->
            viewModel.addStoreToSelected(store)
            viewModel.setSelectPosition(position)
        }
        binding.recyclerView.adapter = adapter

        // Submit data to the adapter
        adapter.submitList(viewModel.getAllStores())

        // collect from viewModel.selectedAdapterPosition
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.getSelectedAdapterPosition()
                    .collectLatest { position ->
                        // Update the adapter based on the flow
                        if(viewModel.isSingleStore) {
                            // In single-store mode one pick can uncheck another row, so the whole
                            // list redraws, while in multi mode only the toggled row changes.
                            adapter.updateAll()
                        } else {
                            adapter.updateAt(position) // Update only the selected position
                        }
                        binding.okButton.isEnabled = viewModel.selectedStoresFromAdapter.isNotEmpty()
                        if(autoSelect) {
                            viewModel.commitSelectedStores()
                            this@StoreSelectionPopupFragment.dismiss()
                        }
                    }
            }
        }

        //initially, if any store is checked, enable the OK button
        binding.okButton.isEnabled = viewModel.getAllStores().any { it.checked }
        //hide select all icon not visible in single store selection
        // that means single store selection must also reset previous selection, if any
        if(viewModel.isSingleStore) {
            binding.ivSelectAll.visibility = View.GONE
            //keep only the first previously checked store, uncheck all others
            val checkedStores = viewModel.getAllStores().count { it.checked }
            if(checkedStores > 0) {
                val firstChecked = viewModel.getAllStores().firstOrNull { it.checked }
                viewModel.getAllStores().forEach { store ->
                    if(firstChecked != null && store.codigo == firstChecked.codigo) return@forEach
                    store.checked = false
                }
            }
        } else {
            //add previously checked stores to the selection
            viewModel.getAllStores().forEach { store ->
                if(store.checked) viewModel.addStoreToSelected(store)
            }

            //select all icon visible
            binding.ivSelectAll.visibility = View.VISIBLE
            // This toggles each store separately: with 2 of 5 checked, a click leaves those 2
            // unchecked and the other 3 checked, and every store goes to addStoreToSelected after
            // its flag flips.
            binding.ivSelectAll.setOnClickListener {
                // toggle every store
                viewModel.getAllStores().forEach { store ->
                    store.checked = !store.checked
                    viewModel.addStoreToSelected(store)
                }
                adapter.updateAll()
                // update ok button enabled state
                binding.okButton.isEnabled = viewModel.selectedStoresFromAdapter.isNotEmpty()
            }
        }
        //smooth scroll to checked position, if any is checked
        val firstChecked = viewModel.getAllStores().indexOfFirst { it.checked }
        // Index 0 is already at the top and -1 means nothing is checked, so only indexes from 1
        // scroll; for example, a first check at index 7 scrolls to row 7.
        if(firstChecked>0){
            try {
                // post defers the scroll until the RecyclerView has laid out its rows.
                binding.recyclerView.post {
                    binding.recyclerView.smoothScrollToPosition(firstChecked)
                }
            }catch (e: Exception){
                Logger.w("ERROR at binding.recyclerView.smoothScrollToPosition($firstChecked)")
            }
        }

        binding.okButton.setOnClickListener {
            // Only this path commits, and Cancel or back discard the staged stores.
            viewModel.commitSelectedStores()
            dismiss()  // Close the dialog
        }

        binding.cancelButton.setOnClickListener {
            onNothingSelected()  // Close the dialog
        }
    }

    /**
     * Shared by Cancel and back: it clears the staged stores, tells the view model that nothing
     * was selected, then closes.
     */
    private fun onNothingSelected(){
        viewModel.dismissSelectedStores()
        viewModel.noStoresSelected()
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, once the dialog window exists and can be resized.
        this.fixDialogSize(90.0, 85.0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop holding destroyed
        // views.
        _binding = null
    }
    companion object {
        /**
         * A Boolean under this key in the arguments is read in onViewCreated to turn on immediate
         * commit.
         */
        const val ARG_KEY_AUTOSELECT = "key_autoselect"
    }
}
