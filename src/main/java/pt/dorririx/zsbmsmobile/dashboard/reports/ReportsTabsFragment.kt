/*
 * Shows report pages in a tabbed pager, with each tab labelled by the selected store at the same
 * position, and all selections kept in an activity-scoped view model. When the view is created,
 * the fragment leaves at once if the login has no stores. Otherwise it picks a setup path by
 * dashboard category: Vendas and Stocks need a category and stores, the card, consumption and
 * session categories need stores, and the rest only clear the status. Coroutines collect the view
 * model's flows and rebuild the pager and tab mediator on each change. The loader helpers set the
 * isLoading flag that the menu's refresh checks.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.dashboard.adapters.PagerType
import pt.dorririx.zsbmsmobile.dashboard.popups.CategorySelectionPopupFragment
import pt.dorririx.zsbmsmobile.dashboard.popups.StoreSelectionPopupFragment
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.DashboardCategory
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.StoreSelectionViewModel
import pt.dorririx.zsbmsmobile.databinding.FragmentReportTabsSalesBinding
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.snackThis
import pt.dorririx.zsbmsmobile.utils.toastThis

class ReportsTabsFragment : Fragment(), MenuProvider {

    /**
     * Scoped to the host activity, so the same instance outlives this fragment and is shared with
     * other fragments of that activity.
     */
    internal val viewModel: StoreSelectionViewModel by activityViewModels()

    private var _binding: FragmentReportTabsSalesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /**
     * True from showLoaders until the next hideLoaders; while set, the refresh menu item only
     * shows a toast.
     */
    private var isLoading: Boolean = false
    /**
     * Stays true until the first category emission, or until a store emission arrives with no
     * category; it decides whether the category popup auto-selects and whether a SingleStore pager
     * opens without the store popup.
     */
    var onStart: Boolean = true

    // The store and category collectors of the last setup (a refresh replaces them) and the tabs'
    // mediator of the last pager adapter.
    private var selectionCollectors: Job? = null
    private var tabsMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this fragment as owner and RESUMED as the state, the menu items appear only while
        // the fragment is resumed.
        activity?.addMenuProvider(
            this, this, Lifecycle.State.RESUMED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentReportTabsSalesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (ApiController.loginStoreData.isEmpty()) {
            snackThis(R.string.no_stores_available, SnackType.ERROR)
            activity?.supportFragmentManager?.popBackStack()
        } else {
            // A non-null saved state means the fragment was recreated, so setup rebuilds from
            // existing selections instead of opening popups.
            setupLayout(binding, savedInstanceState != null)
        }
    }

    private fun setupLayout(
        binding: FragmentReportTabsSalesBinding, hasSavedState: Boolean
    ) {
        // Until a pager is built, the status shows the "no options selected" text.
        hideLoaders(getString(R.string.no_options_selected))
        populateDataForAction(binding, hasSavedState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Tied to the view lifecycle, so these collectors live as long as the view and stop in
            // onDestroyView, before the binding is cleared.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.onNoStoreSelected().collectLatest { checkSelectedStoreCount() }
                }
                launch {
                    // True shows the loaders; false rebuilds the pager with a fresh adapter.
                    viewModel.onDateUpdated().collectLatest { hasDateChange ->
                        if (hasDateChange) {
                            showLoaders()
                        } else {
                            hideLoaders()
                            setupTabsPagerAdapter(binding)
                        }
                    }
                }
            }
        }
    }

    internal fun setupTabsPagerAdapter(binding: FragmentReportTabsSalesBinding) {
        // Each call makes a new adapter from the current view model state.
        binding.viewPager.adapter =
            PagerFragmentAdapter(viewModel, childFragmentManager, lifecycle)
        // The old mediator is detached first so only one mediator drives the TabLayout.
        tabsMediator?.detach()
        tabsMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = viewModel.selectedStores.getOrNull(position)?.descricao ?: ""
        }.apply { attach() }
        checkSelectedStoreCount()
    }

    internal fun checkSelectedStoreCount() {
        // For example, zero selected stores brings back the "no options selected" text; one or
        // more clears the status line.
        if (viewModel.selectedStores.count() < 1) {
            hideLoaders(getString(R.string.no_options_selected))
        } else {
            hideLoaders()
        }
    }

    internal fun showCategorySelectionPopupFragment(
        onFragmentStart: Boolean
    ) {
        // The tag check stops repeated taps or re-emitted flows from stacking copies of the
        // dialog.
        if (childFragmentManager.fragments.any { it.tag == "CategorySelectionPopupFragment" }) {
            return
        }
        val dialog = CategorySelectionPopupFragment()

        val args = Bundle()
        // The caller's flag is passed to the dialog as its auto-select argument.
        args.putBoolean(CategorySelectionPopupFragment.ARG_KEY_AUTOSELECT, onFragmentStart)
        dialog.arguments = args
        dialog.show(childFragmentManager, "CategorySelectionPopupFragment")
    }

    private fun populateDataForAction(
        binding: FragmentReportTabsSalesBinding, hasSavedState: Boolean = false
    ) {
        when (viewModel.selectedDashboardCategory) {
            is DashboardCategory.Vendas, is DashboardCategory.Stocks -> populateSalesAndStocksData(
                binding, hasSavedState
            )

            DashboardCategory.Cartoes, DashboardCategory.CartoesPrePagos, DashboardCategory.ConsumoEmAberto, DashboardCategory.ConsumoInterno, is DashboardCategory.Sessions -> selectStoresToContinue(
                binding, hasSavedState
            )

            DashboardCategory.QueryProducts, DashboardCategory.None -> hideLoaders()
        }
    }

    private fun populateSalesAndStocksData(
        binding: FragmentReportTabsSalesBinding, hasSavedState: Boolean
    ) {
        // A restored fragment rebuilds the pager from its current selections; a fresh one asks for
        // a category first.
        if (hasSavedState) {
            setupTabsPagerAdapter(binding)
        } else {
            showCategorySelectionPopupFragment(onStart)
        }

        // Cancels the previous setup's collectors so a refresh does not leave two sets reacting to
        // each emission.
        selectionCollectors?.cancel()
        selectionCollectors = viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.getOnCategorySelected().collectLatest {
                        if (onStart) {
                            onStart = false
                            // SingleStore builds the pager at once; any other pager type first
                            // opens the store popup.
                            if (viewModel.pagerType == PagerType.SingleStore) {
                                setupTabsPagerAdapter(binding)
                            } else {
                                showSelectStoresPopupFragment()
                                // Store update triggers the setupTabs
                            }
                        } else {
                            setupTabsPagerAdapter(binding)
                        }
                    }
                }
                launch {
                    viewModel.getSelectedStoresFlow().collectLatest {
                        // Stores were picked but no category exists yet, so the category popup
                        // opens with auto-select. Clearing onStart makes the next category
                        // emission build the pager directly.
                        if (viewModel.noCategorySelected) {
                            onStart = false
                            showCategorySelectionPopupFragment(true)
                        } else {
                            setupTabsPagerAdapter(binding)
                        }
                    }
                }
            }
        }
    }

    private fun selectStoresToContinue(
        binding: FragmentReportTabsSalesBinding, hasSavedState: Boolean
    ) {
        // A restored fragment returns here without building the pager or collecting stores.
        if (hasSavedState) return
        // Only the first setup skips the popup; a refresh with SingleStore still opens the store
        // popup.
        if (viewModel.pagerType == PagerType.SingleStore && onStart) {
            setupTabsPagerAdapter(binding)
        } else {
            showSelectStoresPopupFragment()
            selectionCollectors?.cancel()
            selectionCollectors = viewLifecycleOwner.lifecycleScope.launch {
                // Collection pauses below RESUMED, so the store popup's own pause and resume does
                // not rebuild the pager while it is still open.
                viewModel.getSelectedStoresFlow().flowWithLifecycle(
                    viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED
                ).collectLatest {
                    setupTabsPagerAdapter(binding)
                }
            }
        }
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.store_select_menu, menu)
        // The category menu is added only for Vendas and Stocks, the categories whose setup waits
        // on a category choice.
        if (viewModel.selectedDashboardCategory is DashboardCategory.Vendas || viewModel.selectedDashboardCategory is DashboardCategory.Stocks) {
            menuInflater.inflate(R.menu.sale_category_select_menu, menu)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {

        when (menuItem.itemId) {
            R.id.action_refresh -> {
                if (isLoading) {
                    toastThis(R.string.ongoing_requests)
                } else {
                    // The default hasSavedState of false makes the refresh go through the popup
                    // flow again.
                    populateDataForAction(binding)
                }
            }

            R.id.action_select_store -> {
                showSelectStoresPopupFragment()
            }

            R.id.action_select_select_category -> {
                showCategorySelectionPopupFragment(onStart)
            }

            android.R.id.home -> {
                // Pending requests are cancelled before the fragment is popped.
                ApiController.cancelAllRequests()
                activity?.supportFragmentManager?.popBackStack()
            }
        }
        // Every item, including ids not matched above, is reported as handled.
        return true
    }

    internal fun showSelectStoresPopupFragment() {
        if (childFragmentManager.fragments.any { it.tag == "StoreSelectionPopupFragment" }) {
            return
        }
        StoreSelectionPopupFragment().show(
            childFragmentManager, "StoreSelectionPopupFragment"
        )
    }

    private fun showLoaders(message: String? = null) {
        isLoading = true
        binding.progressBar.visibility = View.VISIBLE
        binding.ivErrorStatus.visibility = View.GONE
        binding.tvStatus.visibility = View.VISIBLE
        // With no message given, it shows the "obtaining data" text.
        binding.tvStatus.text = message ?: getString(R.string.obtaining_data)
    }

    private fun hideLoaders(message: String? = null, error: Boolean = false) {
        isLoading = false
        binding.progressBar.visibility = View.GONE
        binding.ivErrorStatus.visibility =
            if (error) View.VISIBLE else View.GONE
        // A null message hides the status text; ivErrorStatus is shown only when error is true.
        binding.tvStatus.visibility = if (message != null) View.VISIBLE else View.GONE
        binding.tvStatus.text = message ?: ""
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Clean up reference
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels requests and restores the title only when the fragment itself is destroyed, not
        // when just its view is.
        ApiController.cancelAllRequests()
        viewModel.setDefaultTitle()
    }
}
