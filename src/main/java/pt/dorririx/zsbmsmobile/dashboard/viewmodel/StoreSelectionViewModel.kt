/*
 * Holds the dashboard's store selection and report category for the UI, publishing changes through
 * flows and a title LiveData. Store choices are staged: addStoreToSelected edits a working set and
 * pushes the checked count, then commitSelectedStores publishes that set and recomputes the title.
 * Categories are staged the same way: setDashBoardCategory picks the top-level category,
 * setSelectedCategory records a sub-category code, and commitSelectedCategory rebuilds the
 * category, signals observers and updates the title. Stores are shared objects whose checked flag
 * is changed in place.
 */
package pt.dorririx.zsbmsmobile.dashboard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.adapters.PagerType
import pt.dorririx.zsbmsmobile.dashboard.popups.ListCategoryItem
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.ClosureCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.DashboardCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.SaleCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.StockCategory

class StoreSelectionViewModel(private val state: SavedStateHandle) : ViewModel() {

    /**
     * These are the stores whose checked flag unselectAllStores clears and whose checked count
     * seeds storeSelectionCount.
     */
    fun getAllStores(): List<Store> = ApiController.loginStoreData

    private val defaultTitle = R.string.app_name

    /**
     * These SharedFlows have no replay, so a value emitted while nothing is collecting is lost;
     * observers must subscribe before the matching call.
     */
    private val selectedStoresFlow = MutableSharedFlow<List<Store>>()
    var selectedStores: List<Store> = listOf()
        private set
    /**
     * Working set edited by addStoreToSelected; being a set, adding the same store twice keeps one
     * entry.
     */
    var selectedStoresFromAdapter = mutableSetOf<Store>()
        private set
    private val selectedPosition = MutableSharedFlow<Int>()
    var selectedDashboardCategory: DashboardCategory = DashboardCategory.None
        private set
    private var selectedSaleCategoryValue: SaleCategory = SaleCategory.None
    private var selectedStockCategoryValue: StockCategory = StockCategory.None
    private val titleLD = MutableLiveData<Int>(defaultTitle)
    private val onCategorySelectedFlow = MutableSharedFlow<Unit>()

    private val dateUpdateFlow = MutableSharedFlow<Boolean>()

    private val noStoreSelectedFlow = MutableSharedFlow<Unit>()
    /**
     * Starts from stores already checked at construction; afterwards only addStoreToSelected
     * updates it, and as a StateFlow an equal count does not notify again.
     */
    private val storeSelectionCount = MutableStateFlow(getAllStores().count { it.checked })
    /**
     * When true, addStoreToSelected makes each pick exclusive.
     */
    var isSingleStore = false
    var pagerType = PagerType.AllStores
        private set

    fun getStoreCountFlow(): Flow<Int> = storeSelectionCount

    // True when no category is chosen, or a sales/stocks category has no sub-category yet
    val noCategorySelected: Boolean
        get() = when (val category = selectedDashboardCategory) {
            is DashboardCategory.None -> true
            is DashboardCategory.Vendas -> category.value == SaleCategory.None
            is DashboardCategory.Stocks -> category.value == StockCategory.None
            else -> false
        }

    fun dateUpdate(start: Boolean = true) {
        viewModelScope.launch { dateUpdateFlow.emit(start) }
    }

    fun onDateUpdated(): Flow<Boolean> = dateUpdateFlow

    val title: LiveData<Int>
        get() = titleLD

    // setTitle
    private fun setTitle(stringRes: Int) {
        // postValue works from any thread; if several posts happen before the main thread runs,
        // only the last is delivered.
        titleLD.postValue(stringRes)
    }

    // setDefaultTitle
    fun setDefaultTitle() {
        titleLD.postValue(defaultTitle)
    }

    // updateTitle
    private fun updateTitle() {
        // The when has no else, so every new DashboardCategory or sub-category value needs a
        // branch here; None sub-categories fall back to app_name, e.g. Stocks(Negative) gives
        // StocksNegativeTitle but Stocks(None) gives app_name.
        val title = when (val category = selectedDashboardCategory) {
            is DashboardCategory.Vendas -> {
                when (category.value) {
                    SaleCategory.None -> R.string.app_name
                    SaleCategory.Produtos -> R.string.SalesProdutosTitle
                    SaleCategory.Empregados -> R.string.SalesEmpregadosTitle
                    SaleCategory.Familias -> R.string.SalesFamiliasTitle
                    SaleCategory.SubFamilias -> R.string.SalesSubFamiliasTitle
                    SaleCategory.Series -> R.string.SalesSeriesTitle
                    SaleCategory.TiposFamilias -> R.string.SalesFamilyTypesTitle
                    SaleCategory.Menus -> R.string.SalesTypeMenuTitle
                }
            }
            DashboardCategory.Cartoes -> R.string.CardsTitle
            DashboardCategory.ConsumoEmAberto -> R.string.ConsumoTitle
            is DashboardCategory.Sessions -> {
                when (category.value) {
                    ClosureCategory.Day -> R.string.mainTitleSessionsDayClose
                    ClosureCategory.Session -> R.string.mainTitleSessionsClose
                }
            }

            DashboardCategory.QueryProducts -> R.string.consultar_produtos
            is DashboardCategory.Stocks -> {
                when (category.value) {
                    StockCategory.None -> R.string.app_name
                    StockCategory.Positive -> R.string.StocksPositiveTitle
                    StockCategory.Negative -> R.string.StocksNegativeTitle
                    StockCategory.AboveMin -> R.string.StocksAboveMinTitle
                    StockCategory.BellowMin -> R.string.StocksBelowMinTitle
                    StockCategory.Stocks -> R.string.CategoryExistencias
                }
            }

            DashboardCategory.None -> R.string.app_name
            DashboardCategory.CartoesPrePagos -> R.string.mainCartoesPrePagos
            DashboardCategory.ConsumoInterno -> R.string.consumo_interno
        }

        setTitle(title)
    }

    // setSelectedStores
    private fun setSelectedStores(stores: List<Store>) {
        // The field is set at once while the emit runs in a coroutine, so selectedStores already
        // holds the new list when observers receive it.
        selectedStores = stores
        viewModelScope.launch { selectedStoresFlow.emit(stores) }
    }

    fun getSelectedStoresFlow(): Flow<List<Store>> = selectedStoresFlow


    /**
     * Single-store trace: every store is unchecked, the working set is replaced with an empty one
     * and this store is checked, so the branch below adds it and the count becomes 1. Otherwise
     * the caller must set checked before calling, as that flag decides add or remove.
     */
    fun addStoreToSelected(store: Store) {
        if (isSingleStore) {
            unselectAllStores()
            dismissSelectedStores()
            store.checked = true
        }

        if (store.checked) {
            selectedStoresFromAdapter.add(store)
        } else {
            selectedStoresFromAdapter.remove(store)
        }
        viewModelScope.launch {
            // Counts only entries still checked, e.g. three stores in the set with one unchecked
            // elsewhere emits 2.
            storeSelectionCount.emit(selectedStoresFromAdapter.count { it.checked })
        }
    }


    fun unselectAllStores() {
        getAllStores().forEach { store -> store.checked = false }
    }

    fun commitSelectedStores() {
        selectedStores = selectedStoresFromAdapter.toList()
        // The working set is kept after committing, so later adapter edits continue from it.
        setSelectedStores(selectedStoresFromAdapter.toList())
        updateTitle()
    }

    // dismissSelectedStores
    fun dismissSelectedStores() {
        // Stores keep their checked flags and storeSelectionCount is not re-emitted here.
        selectedStoresFromAdapter = mutableSetOf()
    }

    // noStoresSelected
    fun noStoresSelected() {
        viewModelScope.launch { noStoreSelectedFlow.emit(Unit) }
    }

    fun onNoStoreSelected(): Flow<Unit> = noStoreSelectedFlow


    // setSelectPosition
    fun setSelectPosition(position: Int) {
        viewModelScope.launch { selectedPosition.emit(position) }
    }

    fun getSelectedAdapterPosition(): Flow<Int> = selectedPosition

    // setDashBoardCategory
    fun setDashBoardCategory(category: DashboardCategory) {
        selectedDashboardCategory = category
    }

    // setSelectedCategory
    fun setSelectedCategory(code: Int) {

        // Codes are recorded only for Vendas and Stocks and stay staged until
        // commitSelectedCategory.
        when (selectedDashboardCategory) {
            is DashboardCategory.Vendas -> {
                selectedSaleCategoryValue = SaleCategory.byCode(code)
            }

            is DashboardCategory.Stocks -> {
                selectedStockCategoryValue = StockCategory.byCode(code)
            }

            else -> {}
        }
    }

    // commitSelectedCategory
    fun commitSelectedCategory() {
        // Staged values are never reset, so committing Vendas without a new code reuses the last
        // sale sub-category; e.g. Vendas(None) with Produtos staged becomes Vendas(Produtos) with
        // title SalesProdutosTitle.
        viewModelScope.launch {

            selectedDashboardCategory = when (selectedDashboardCategory) {
                is DashboardCategory.Vendas -> DashboardCategory.Vendas(selectedSaleCategoryValue)

                is DashboardCategory.Stocks -> DashboardCategory.Stocks(selectedStockCategoryValue)
                else -> selectedDashboardCategory
            }
            // Observers of getOnCategorySelected are signalled before updateTitle posts the new
            // title.
            onCategorySelectedFlow.emit(Unit)
            updateTitle()
        }
    }

    fun setPagerType(type: PagerType) {
        pagerType = type
    }

    fun getOnCategorySelected(): Flow<Unit> = onCategorySelectedFlow

    /**
     * Marks the item equal to the committed sub-category as selected, not the staged one; e.g.
     * Stocks(Positive) flags only the Positive item.
     */
    fun getCategoryAdapterData(): List<ListCategoryItem> {

        when (val category = selectedDashboardCategory) {
            is DashboardCategory.Vendas -> {
                return SaleCategory.list.map {
                    ListCategoryItem(
                        code = it.code,
                        name = it.desc,
                        icon = it.icon,
                        it == category.value
                    )
                }
            }

            is DashboardCategory.Stocks -> {

                return StockCategory.list.map {
                    ListCategoryItem(
                        code = it.code,
                        name = it.desc,
                        icon = it.icon,
                        it == category.value
                    )
                }
            }

            else -> {

            }
        }

        // Any other category gets one placeholder item with code -1, not selected.
        return listOf(
            ListCategoryItem(
                -1,
                R.string.no_data_available,
                R.drawable.icon_store, false
            )
        )
    }
}
