/*
 * Shows a non-cancelable popup where the user picks either a family with an optional subfamily or
 * a category with an optional subcategory for one store. A caller first configures an instance
 * through newInstance, passing the store id, an optional preselection and a result callback, and
 * then shows it. onViewCreated wires the layout and requests both lists from WarehouseDataCache at
 * once. Each reply is mapped into UiSpinnerData rows and fills its main spinner. A matching
 * preselection selects a row there, and that row's selection listener then fills and selects the
 * sub spinner. OK reports the chosen codes as a FamilyOrCategory, and Cancel reports false with
 * null.
 */
package pt.dorririx.zsbmsmobile.dashboard.popups

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.models.categorias.Category
import pt.dorririx.zsbmsmobile.api.models.familias.Family
import pt.dorririx.zsbmsmobile.dashboard.reports.data.FamilyOrCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UiSpinnerData
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.UISpinnerAdapter
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.WarehouseDataCache
import pt.dorririx.zsbmsmobile.databinding.PopupFamilySelectionLayoutBinding
import pt.dorririx.zsbmsmobile.utils.flickerAnimation
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.hideAll
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.showAll
import pt.dorririx.zsbmsmobile.utils.showErrorToast

class PopupFamilySelectionFragment : DialogFragment() {
    /**
     * Receives (true, selection) from OK and (false, null) from Cancel. It is set by newInstance
     * and cleared in onDestroyView, so nothing is reported once the view is gone.
     */
    private var dismissInterfaceListener : ((success: Boolean, preSelectionData: FamilyOrCategory?) -> Unit)? = null
    /**
     * Each flag is true from the start of its request until the reply arrives. While it is set,
     * the radio listener leaves that side's progress bar and loading text visible.
     */
    private var familiesLoading = false
    private var categoriesLoading = false

    /**
     * Filled from the server replies. Spinner position p maps to index p - 1 here, because the
     * code treats position 0 of each main spinner as the row with no data.
     */
    var familiesList : List<UiSpinnerData>? = null
    var categoriesList : List<UiSpinnerData>? = null

    /**
     * Store whose families and categories are fetched; it stays 0 unless newInstance sets it.
     */
    private var selectedStoreId = 0

    /**
     * Codes restored on open: isFamily picks the radio button, mainCode the main spinner row and
     * subCode the sub spinner row.
     */
    var preSelection : FamilyOrCategory? = null

    /**
     * Back presses still close the dialog through this callback even though isCancelable is false.
     * This path dismisses without calling the listener, unlike Cancel.
     */
    private var backPressedCallback : OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    /**
     * Builds the window with a transparent background and a custom animation. The back hook is
     * registered with this fragment as lifecycle owner, so it goes away with the fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false  // disable dismissing by clicking outside or pressing back-button

        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // Set the window animation
        dialog.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations

        // Make the dialog background transparent
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        return dialog
    }

    private var _binding: PopupFamilySelectionLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. For that reason the request
     * callbacks read _binding and return when it is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = PopupFamilySelectionLayoutBinding.inflate(inflater, container, container != null)
        return binding.root
    }

    /**
     * Marks a spinner as invalid: it swaps in the error background, schedules the normal outline
     * back after 3000 ms and runs the flicker animation. Does nothing when the spinner has no
     * context.
     */
    private fun temporaryError(spinner: AppCompatSpinner) {
        spinner.context?.also {
            spinner.background = ContextCompat.getDrawable(it, R.drawable.spinner_background_error)
            spinner.postDelayed({
                spinner.background = ContextCompat.getDrawable(it, R.drawable.outline_spinner)
            }, 3000)

            spinner.flickerAnimation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set the window animation
        dialog?.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations
        // setupLayout also starts the data requests, so the lists load only once the view exists.
        setupLayout(binding)
    }


    private fun setupLayout(binding: PopupFamilySelectionLayoutBinding) {
        // OK reads the side whose radio button is checked. A missing main selection keeps the
        // dialog open, while the sub selection is optional and becomes null when absent.
        binding.okButton.setOnClickListener {
            if (binding.radioButtonFamilias.isChecked) {
                // A selectedItem that isn't a UiSpinnerData, such as null when nothing is
                // selected, flags the spinner and leaves the handler without closing.
                val familyData = binding.spinnerFamilia.selectedItem as? UiSpinnerData ?:
                                    run {
                                        temporaryError(binding.spinnerFamilia)
                                        return@setOnClickListener
                                    }

                val subFamilyId = (binding.spinnerSubFamilia.selectedItem as? UiSpinnerData)?.code
                // The first argument true marks a family choice; the category branch sends false
                // with the same main-code and sub-code layout.
                dismissInterfaceListener?.invoke(true, FamilyOrCategory(true, familyData.code, subFamilyId))
                dismiss()
            }
            else if (binding.radioButtonCategorias.isChecked) {
                val categoryData = binding.spinnerCategoria.selectedItem as? UiSpinnerData ?:
                run {
                    temporaryError(binding.spinnerCategoria)
                    return@setOnClickListener
                }

                val subCategoryId = (binding.spinnerSubCategoria.selectedItem as? UiSpinnerData)?.code
                dismissInterfaceListener?.invoke(true, FamilyOrCategory(false, categoryData.code, subCategoryId))
                dismiss()
            }
            else {
                // With no radio button checked, both buttons show the Select error, and both
                // errors are cleared together after 5000 ms.
                binding.radioButtonFamilias.error = getString(R.string.Select)
                binding.radioButtonCategorias.error = getString(R.string.Select)
                binding.radioButtonFamilias.postDelayed({
                    binding.radioButtonFamilias.error = null
                    binding.radioButtonCategorias.error = null
                }, 5000)
            }
        }
        binding.cancelButton.setOnClickListener {
            dismissInterfaceListener?.invoke(false, null)
            dismiss()
        }

        // Each group holds every view of one side, including its progress bar and loading text, so
        // a side can be shown or hidden as a whole.
        val familyList = listOf(binding.spinnerFamilia, binding.imageViewFamilia, binding.spinnerSubFamilia,
                                binding.imageViewSubFamilias, binding.textViewLoadFamilias, binding.progressBarFamilias)

        val categoryList = listOf(binding.spinnerCategoria, binding.imageViewCategorias, binding.spinnerSubCategoria,
            binding.imageViewSubCategorias, binding.textViewLoadCategorias, binding.progressBarCategorias)

        // Shows the chosen side and hides the other. showAll also reveals the loading views, so
        // they are hidden again unless that side's request is still running.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radioButtonFamilias -> {
                    familyList.showAll()
                    if (!familiesLoading) {
                        binding.textViewLoadFamilias.hide()
                        binding.progressBarFamilias.hide()
                    }

                    categoryList.hideAll()
                }
                R.id.radioButtonCategorias -> {
                    categoryList.showAll()
                    if (!categoriesLoading) {
                        binding.textViewLoadCategorias.hide()
                        binding.progressBarCategorias.hide()
                    }
                    familyList.hideAll()
                }
            }
        }

        // Check pre selection
        if (preSelection?.isFamily == true) {
            // The radio listener is already registered, so checking a button here also runs the
            // visibility toggle for that side. With no preselection, neither button is checked.
            binding.radioButtonFamilias.isChecked = true
        }
        else if (preSelection?.isFamily == false) {
            binding.radioButtonCategorias.isChecked = true
        }

        binding.spinnerFamilia.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 carries no family, so the sub spinner gets an adapter with no data.
                if (position == 0) {
                    binding.spinnerSubFamilia.adapter = SpinnerSubFamiliesAdapter(null)
                    return
                }

                // This is null while the list hasn't arrived, and the sub adapter then gets null
                // data.
                val family = familiesList?.get(position - 1)

                binding.spinnerSubFamilia.adapter = SpinnerSubFamiliesAdapter(family?.subItems)

                // Select Preselection
                if (preSelection != null &&
                    preSelection!!.isFamily &&
                    family != null ) {
                    // Looks up the preselected sub code within the selected family. A family with
                    // no sub list returns early, and a missing code gives -1, which selects
                    // position 0. Example: sub codes 10 and 20 with subCode 20 give index 1, which
                    // selects position 2.
                    val index = family.subItems?.indexOfFirst {
                        return@indexOfFirst it.code == preSelection!!.subCode
                    } ?: return
                    binding.spinnerSubFamilia.setSelection(index + 1, true)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.spinnerSubFamilia.adapter = SpinnerSubFamiliesAdapter(null)
            }

        }

        binding.spinnerCategoria.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 0) {
                    binding.spinnerSubCategoria.adapter = SpinnerSubCategoriesAdapter(null)
                    return
                }

                // Mirrors the family listener for categories, with the same position - 1 offset
                // and the same sub-code lookup.
                val category = categoriesList?.get(position - 1)

                binding.spinnerSubCategoria.adapter = SpinnerSubCategoriesAdapter(category?.subItems)

                // Select Preselection
                if (preSelection != null &&
                    !preSelection!!.isFamily &&
                    category != null ) {
                    val index = category.subItems?.indexOfFirst {
                        return@indexOfFirst it.code == preSelection!!.subCode
                    } ?: return
                    binding.spinnerSubCategoria.setSelection(index + 1, true)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                binding.spinnerSubCategoria.adapter = SpinnerSubCategoriesAdapter(null)
            }
        }

        // Runs after every listener is attached, so the selections made by the replies reach
        // onItemSelected.
        getData()
    }

    private fun getData() {
        requestFamiliesList()
        requestCategoryList()
    }

    /**
     * Shows the loading views and sets familiesLoading before the request, so the radio listener
     * keeps them visible until the reply.
     */
    private fun requestFamiliesList() {
        binding.progressBarFamilias.show()
        binding.textViewLoadFamilias.show()
        familiesLoading = true

        WarehouseDataCache.getFamiliesListInStore(selectedStoreId, object : RequestsListener<List<Family>> {
            override fun onSuccess(response: List<Family>?) {
                // A reply after the popup was closed finds no view to fill.
                val binding = _binding ?: return
                // A null family or subfamily code becomes 0 in its row. Each reply rebuilds the
                // list and replaces the spinner adapter.
                familiesList = response?.map { family ->
                    return@map UiSpinnerData(family.codigo ?: 0, "${family.descricao}",
                        family.subfamilies?.map { sub -> UiSpinnerData(sub.codigo ?: 0, sub.descricao ?: "") }?.toList())
                }?.toList()
                binding.spinnerFamilia.adapter = SpinnerFamiliesAdapter(familiesList)

                // Select Preselection
                if (preSelection != null &&
                    preSelection!!.isFamily) {
                    // Not found, or no list, gives -1, which selects position 0. Selecting a real
                    // row fires onItemSelected, which then builds the subfamily adapter and applies
                    // the preselected sub code.
                    val index = familiesList?.indexOfFirst {
                        return@indexOfFirst it.code == preSelection!!.mainCode
                    } ?: -1
                    binding.spinnerFamilia.setSelection(index + 1, true)
                }
                binding.progressBarFamilias.hide()
                binding.textViewLoadFamilias.hide()
                familiesLoading = false
            }

            // The progress bar hides, but the loading text stays and now shows the communication
            // error. Switching radio buttons later hides it, because loading is false by then.
            override fun onFailure(error: String) {
                val binding = _binding ?: return
                showErrorToast()
                binding.progressBarFamilias.hide()
                familiesLoading = false
                binding.textViewLoadFamilias.text = getString(R.string.CommError)
            }
        })
    }

    private fun requestCategoryList() {
        // Unlike families, the category loading views aren't shown here. They appear when the
        // categories radio button shows its group, and they stay while categoriesLoading is true.
        categoriesLoading = true
        WarehouseDataCache.getCategoryList(selectedStoreId, object : RequestsListener<List<Category>> {
            override fun onSuccess(response: List<Category>?) {
                val binding = _binding ?: return
                // Category rows take categoryId as their code, with 0 for null.
                categoriesList = response?.map { cat ->
                    return@map UiSpinnerData(cat.categoryId ?: 0, "${cat.descricao}",
                        cat.subcategories?.map { sub -> UiSpinnerData(sub.categoryId ?: 0, sub.descricao ?: "") }?.toList())
                }?.toList()
                binding.spinnerCategoria.adapter = SpinnerCategoriesAdapter(categoriesList)

                // Select Preselection
                if (preSelection != null &&
                    !preSelection!!.isFamily) {
                    // Same offset as families: a missing category code or list yields -1 and
                    // selects position 0.
                    val index = categoriesList?.indexOfFirst {
                        return@indexOfFirst it.code == preSelection!!.mainCode
                    } ?: -1
                    binding.spinnerCategoria.setSelection(index + 1, true)
                }
                binding.progressBarCategorias.hide()
                binding.textViewLoadCategorias.hide()
                categoriesLoading = false
            }

            // Same handling as the family failure: the loading text remains and carries the error
            // message.
            override fun onFailure(error: String) {
                val binding = _binding ?: return
                showErrorToast()
                binding.progressBarCategorias.hide()
                binding.textViewLoadCategorias.text = getString(R.string.CommError)
                categoriesLoading = false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the listener and binding dropped, a reply arriving after this returns early and no
        // result is reported.
        dismissInterfaceListener = null

        _binding = null
    }

    /**
     * Configures this existing instance rather than creating one, and returns it for chaining;
     * call it before showing the dialog. The values are kept in fields only.
     */
    fun newInstance(selectedStoreId: Int, preSelection: FamilyOrCategory?, dismissListener : (success: Boolean, preSelectionData: FamilyOrCategory?) -> Unit): PopupFamilySelectionFragment {
        this.selectedStoreId = selectedStoreId
        dismissInterfaceListener = dismissListener
        this.preSelection = preSelection
        this.isCancelable = false
        return this
    }


    /**
     * Each adapter passes the fragment's inflater and its spinner's placeholder text resource to
     * UISpinnerAdapter. The selection code treats position 0 of these spinners as the row without
     * data.
     */
    private inner class SpinnerFamiliesAdapter(data : List<UiSpinnerData>?) : UISpinnerAdapter(data, layoutInflater, R.string.select_familias)
    private inner class SpinnerCategoriesAdapter(data : List<UiSpinnerData>?) : UISpinnerAdapter(data, layoutInflater, R.string.select_categoria)

    inner class SpinnerSubFamiliesAdapter(data : List<UiSpinnerData>?) : UISpinnerAdapter(data, layoutInflater, R.string.select_sub_familias)
    inner class SpinnerSubCategoriesAdapter(data : List<UiSpinnerData>?) : UISpinnerAdapter(data, layoutInflater, R.string.select_sub_categoria)
}
