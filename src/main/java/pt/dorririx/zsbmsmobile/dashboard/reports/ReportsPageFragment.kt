/*
 * Shows one store's report page inside a pager. It reads the page position from the arguments,
 * picks that store from the activity-wide StoreSelectionViewModel, and builds either a sortable
 * four-column report table or a day/session closures list, depending on the selected dashboard
 * category. The data comes as flows from a FetchDataViewModel scoped to this fragment, whose
 * category is seeded in onCreate. Each flow is collected in its own coroutine and handed to
 * helpers such as bindReportsResource, SessionsLayoutUpdater and WarehouseSpinnerUpdater. For
 * stocks, the page also gets a warehouse spinner, a collapsible search bar and an optional family
 * popup.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.popups.PopupFamilySelectionFragment
import pt.dorririx.zsbmsmobile.dashboard.reports.adapter.ReportsAdapter
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.ClosureCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.DashboardCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.StockCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.sessions.DayClosuresSimpleAdapter
import pt.dorririx.zsbmsmobile.dashboard.reports.sessions.SessionClosuresSimpleAdapter
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.FetchDataViewModel
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.StoreSelectionViewModel
import pt.dorririx.zsbmsmobile.databinding.LayoutReportsBinding
import pt.dorririx.zsbmsmobile.utils.Logger
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.hideAll
import pt.dorririx.zsbmsmobile.utils.hideKeyboard
import pt.dorririx.zsbmsmobile.utils.toastThis
import pt.dorririx.zsbmsmobile.utils.updateSortIcon

class ReportsPageFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the view binding lives only as long as
     * the fragment's view.
     */
    private var _binding: LayoutReportsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that outlive the
     * view must not touch it.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the activity, so every pager page reads the same store list and the same
     * dashboard category.
     */
    private val viewModel: StoreSelectionViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so each page keeps its own fetch state, search text and family
     * selection.
     */
    internal val dataViewModel: FetchDataViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the category into the page's data model before any view is built, so the fetches
        // started in onViewCreated already see it.
        viewModel.selectedDashboardCategory.let { dataViewModel.setSelectedDashboardCategoryValue(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = LayoutReportsBinding.inflate(inflater, container, false)
        return binding.root


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Get the position argument
        val position = arguments?.getInt(PagerFragmentAdapter.ARG_PAGE_POSITION) ?: return
        // A position past the end of the selected store list also leaves the page empty, with no
        // error shown.
        val store = viewModel.selectedStores.getOrNull(position) ?: return


        // Set layout manager for RecyclerView
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // The when covers every DashboardCategory, so adding a new category makes this branch list
        // fail to compile until the category is handled here.
        when (val dash = viewModel.selectedDashboardCategory) {

            is DashboardCategory.Cartoes,
            is DashboardCategory.CartoesPrePagos,
            is DashboardCategory.ConsumoEmAberto,
            is DashboardCategory.ConsumoInterno,
            is DashboardCategory.Stocks,
            is DashboardCategory.Vendas -> {
                setupReportsLayout(binding, store)
            }

            is DashboardCategory.Sessions -> {
                // Only Sessions carries a ClosureCategory, which picks the closures adapter
                // further down.
                setupSessionsLayout(binding, store, dash.value)
            }

            DashboardCategory.QueryProducts,
            DashboardCategory.None -> {
                // These categories have no layout on this page, so the user sees a toast and the
                // page is popped from the parent's back stack.
                toastThis("Categoria selecionada inválida!")
                parentFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Strips the table to a plain list: the warehouse controls, the search field and all four
     * header and footer cells are hidden before any data arrives.
     */
    private fun setupSessionsLayout(binding: LayoutReportsBinding, store: Store, category: ClosureCategory) {


        with(binding.includedWarehouseSpinner) { rootView.isGone = true }
        with(binding) {

            searchTextLayout.isGone = true
        }

        val headers = listOf(
            binding.tableHeaderField1,
            binding.tableHeaderField2,
            binding.tableHeaderField3,
            binding.tableHeaderField4
        )
        val footers = listOf(
            binding.tableSummaryField1,
            binding.tableSummaryField2,
            binding.tableSummaryField3,
            binding.tableSummaryField4
        )

        headers.hideAll()
        footers.hideAll()

        // create the right adapter
        val adapter = when (category) {
            // Because the when is exhaustive, a new ClosureCategory value needs its own adapter
            // branch here.
            ClosureCategory.Day -> DayClosuresSimpleAdapter()
            ClosureCategory.Session -> SessionClosuresSimpleAdapter()
        }
        binding.recyclerView.adapter = adapter

        // Fetch data
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED. collectLatest cancels
            // an update that is still running when a newer value arrives, and each value gets a
            // fresh SessionsLayoutUpdater.
            dataViewModel.fetchSessionData(store, category)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest { SessionsLayoutUpdater(binding, adapter, this@ReportsPageFragment, store
                ).update(it) }
        }
    }





    /**
     * Builds the sortable four-column table, wires the search bar and, for stocks only, the
     * warehouse controls. It then starts two collectors in parallel: one for filtered results and
     * one for the fetched report data.
     */
    private fun setupReportsLayout(binding: LayoutReportsBinding, store: Store) {

        // ---------------- UI references ----------------
        setupSearchBar(binding)
        setupWarehouseSpinner(binding, store)

        val loadingProgressBar = binding.loadLayout.progressBar
        val ivStatusError = binding.loadLayout.ivErrorStatus
        val statusTV = binding.loadLayout.tvStatus

        val field1header = binding.tableHeaderField1
        val field2header = binding.tableHeaderField2
        val field3header = binding.tableHeaderField3
        val field4header = binding.tableHeaderField4

        // Each header carries its field as a tag, and the click listener casts that tag back to
        // choose the sort key.
        field1header.tag = Utils.Field.FIELD1
        field2header.tag = Utils.Field.FIELD2
        field3header.tag = Utils.Field.FIELD3
        field4header.tag = Utils.Field.FIELD4

        val field1footer = binding.tableSummaryField1
        val field2footer = binding.tableSummaryField2
        val field3footer = binding.tableSummaryField3
        val field4footer = binding.tableSummaryField4

        // Adapter + Sorters

        val adapter = ReportsAdapter()
        binding.recyclerView.adapter = adapter

        val headers = listOf(field1header, field2header, field3header, field4header)
        // Tapping a header sorts by its field and updates the sort icons
        headers.forEach { header ->
            header.setOnClickListener { clicked ->
                val dataset = adapter.sort(clicked.tag as Utils.Field)
                // The sort icons change only when sort returns a dataset. A null result leaves
                // every header icon as it was.
                if (dataset != null) {
                    clicked.updateSortIcon(dataset, headers)
                }
            }
        }

        val footers = listOf(field1footer, field2footer, field3footer, field4footer)

        viewLifecycleOwner.lifecycleScope.launch {
            // This collector only refreshes the empty or status text for the filtered data. It
            // runs alongside, and apart from, the main data collector below.
            dataViewModel.getOnFilterDataFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest { updateEmptyStatus(statusTV, adapter, this@ReportsPageFragment, store, it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            dataViewModel.fetchReportsRecyclerData(store)
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.CREATED)
                .collectLatest {
                    // Each resource emission goes to bindReportsResource together with every view
                    // it may toggle: the loader, the error icon, the status text, the headers, the
                    // footers and the adapter.
                    bindReportsResource(
                        it, loadingProgressBar, ivStatusError, statusTV,
                        binding, headers, footers,
                        adapter, this@ReportsPageFragment, store, field1header, field2header,
                        field3header, field4header, field1footer, field2footer,
                        field3footer, field4footer
                    )
                }
        }
    }

    private fun setupWarehouseSpinner(binding: LayoutReportsBinding, store: Store) {

        // Spinner  (controlador de categoria dos warehouse)
        if (viewModel.selectedDashboardCategory !is DashboardCategory.Stocks) {
            with(binding.includedWarehouseSpinner) { rootView.isGone = true }
            with(binding) {
                searchTextLayout.isVisible = true
            }
        } else {
            with(binding.includedWarehouseSpinner) { rootView.isVisible = true }

            with(binding.searchTextLayout) {
                val lp = layoutParams
                // On the stocks page the search field starts collapsed to one pixel, and btnSearch
                // expands it.
                lp.height = 1
                layoutParams = lp
            }

            val warehouseSpinner = binding.includedWarehouseSpinner.spinnerWarehouse
            val warehouseProgressBar = binding.includedWarehouseSpinner.progressBarWarehouse
            val warehouseLoadingTV = binding.includedWarehouseSpinner.warehouseLoadingTV

            val btnFamily = binding.includedWarehouseSpinner.btnFamily


            val endPx =
                resources.getDimensionPixelSize(R.dimen.search_view_height).toFloat()

            binding.includedWarehouseSpinner.btnSearch.setOnClickListener {
                // The field counts as expanded only once its height has reached the full
                // dimension. For example, with endPx at 48, a height of 1 animates 1→48 over 250
                // ms, and a later tap animates 48→1.
                val isExpanded = binding.searchTextLayout.layoutParams.height >= endPx

                ValueAnimator.ofFloat(if (isExpanded) endPx else 1f, if (isExpanded) 1f else endPx)
                    .apply {
                        duration = 250
                        addUpdateListener {
                            binding.searchTextLayout.updateLayoutParams { height = (it.animatedValue as Float).toInt() }
                        }
                        start()
                    }
            }

            (viewModel.selectedDashboardCategory as? DashboardCategory.Stocks)?.value.let {
                // The family button appears only for the Stocks subcategory. Any other stock
                // subcategory, or a null value, hides it.
                if (it == StockCategory.Stocks) {
                    with(btnFamily) {
                        isVisible = true

                        setOnClickListener { selectFamilyOrCategory(store) }
                    }
                    // A popup brought back with this page (after a rotation) gets its store,
                    // preselection and answer again, before it asks for its lists.
                    (childFragmentManager.findFragmentByTag(PopupFamilySelectionFragment::class.simpleName) as? PopupFamilySelectionFragment)
                        ?.newInstance(store.codigo, dataViewModel.getFamOrCat()) { isSelected, selectedFamilyOrCat ->
                            if (isSelected && selectedFamilyOrCat != null)
                                // A cancelled popup, or one that returns no choice, leaves the
                                // current family or category unchanged.
                                dataViewModel.setFamilyOrCategory(store, selectedFamilyOrCat)
                        }
                } else {
                    btnFamily.isGone = true
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Unlike the other collectors, this one follows the fragment's own lifecycle at
                // STARTED. It pauses when the fragment stops and collects again when the fragment
                // starts.
                dataViewModel.warehouseList.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                    .collectLatest {
                        WarehouseSpinnerUpdater(
                            warehouseProgressBar,
                            warehouseLoadingTV,
                            warehouseSpinner,
                            this@ReportsPageFragment,
                            store
                        ).update(it)
                    }
            }
        }
    }

    private fun setupSearchBar(binding: LayoutReportsBinding){
// Auto-search jobs
        val btnSearch = binding.includedWarehouseSpinner.btnSearch
        // One job slot is shared by every keystroke. Each change cancels the previous delayed
        // keyboard hide, so only the timer from the last keystroke runs to the end.
        var autoClearJob: Job? = null
        with(binding.searchTextInput) {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Every edit is sent to the data model, including the empty string when the
                    // field is cleared.
                    dataViewModel.setTextToSearch(s.toString())
                    // The grey outline button marks an empty query, and the orange button marks an
                    // active query.
                    if (s.isNullOrEmpty()) {
                        btnSearch.setBackgroundResource(R.drawable.outline_spinner)
                        btnSearch.setImageResource(R.drawable.ic_search2_grey)
                    } else {
                        btnSearch.setBackgroundResource(R.drawable.button_orange)
                        btnSearch.setImageResource(R.drawable.ic_search2)
                    }

                    autoClearJob?.cancel()
                    autoClearJob = viewLifecycleOwner.lifecycleScope.launch { hideKeyboardAfterDelay(this@ReportsPageFragment) }
                }
            })


            // The keyboard's search action sends the text again and hides the keyboard at once.
            // Returning true consumes the action, and any other action returns false so it gets
            // default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    dataViewModel.setTextToSearch(text.toString())
                    activity?.hideKeyboard()
                    true
                } else false
            }
        }
    }

    private fun selectFamilyOrCategory(store: Store) {
        // The same class-name tag is used by showNow below and by the restore lookup in
        // setupWarehouseSpinner, so both find the same popup.
        val existing = childFragmentManager.fragments.find {
            it.tag == PopupFamilySelectionFragment::class.simpleName
        }
        if (existing != null) {
            Logger.w("PopupFamilySelectionFragment já está adicionado!")
            return
        }

        // The popup starts with the store code and the current family or category as its
        // preselection.
        val popup = PopupFamilySelectionFragment().newInstance(
            store.codigo,
            dataViewModel.getFamOrCat()
        ) { isSelected, selectedFamilyOrCat ->
            if (isSelected && selectedFamilyOrCat != null)
                dataViewModel.setFamilyOrCategory(store, selectedFamilyOrCat)
        }

        // Added at once, inside this click, so a second quick tap finds it above.
        popup.showNow(childFragmentManager, PopupFamilySelectionFragment::class.simpleName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding after the view is destroyed. The view-lifecycle collectors stop at
        // this point, but the delayed keyboard job runs on that scope too.
        _binding = null
    }
}
