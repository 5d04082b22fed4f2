/*
 * Loads dashboard reports from a remote repository and publishes them to the UI as loading,
 * success or failure states held in state flows. Call setSelectedDashboardCategoryValue before
 * fetching; the category picks which repository call runs, and with None every fetch fails. A
 * reports fetch runs on the IO dispatcher and cancels any earlier one. For stocks it may first
 * resolve a warehouse and a family or category, posting each step as a loading message to the same
 * reports flow. The returned flow applies debounced search text to the rows, and the last
 * warehouse code and family or category are kept so later calls can leave them out.
 */
package pt.dorririx.zsbmsmobile.dashboard.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.dashboard.reports.data.FamilyOrCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UISessionData
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.ClosureCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.DashboardCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.StockCategory
import pt.dorririx.zsbmsmobile.dashboard.repository.NetworkResource
import pt.dorririx.zsbmsmobile.dashboard.repository.RemoteRepository

class FetchDataViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Resolved lazily from Koin on first access, not when the view model is built.
     */
    private val remoteRepo: RemoteRepository by KoinJavaComponent.inject(RemoteRepository::class.java)

    private val defaultLoadMessage = R.string.obtaining_data

    private var selectedDashboardCategory: DashboardCategory = DashboardCategory.None

    /**
     * Each source flow starts in Loading, so collectors see a loading state before the first fetch
     * completes.
     */
    private var warehouseListFlow = MutableStateFlow<NetworkResource<List<Warehouse>>>(NetworkResource.Loading(R.string.obtaining_warehouses))
    private var reportsDataFlow = MutableStateFlow<NetworkResource<ReportsDataset>>(NetworkResource.Loading(defaultLoadMessage))
    private var sessionsDataFlow = MutableStateFlow<NetworkResource<List<UISessionData>>>(NetworkResource.Loading(defaultLoadMessage))

    private var textToSearchFlow = MutableStateFlow<String?>(null)
    /**
     * Has no replay, so search terms emitted while nothing collects are dropped.
     */
    private val onFilteredFlow = MutableSharedFlow<String?>()

    /**
     * Stays shared while it has subscribers and for 2 seconds after the last one leaves, which
     * keeps the value across quick resubscriptions.
     */
    val warehouseList: StateFlow<NetworkResource<List<Warehouse>>> =
        warehouseListFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), NetworkResource.Loading(R.string.obtaining_warehouses))

    /**
     * With a 350 ms debounce, a burst of keystrokes delivers only the last term.
     */
    fun getOnFilterDataFlow(): Flow<String?> = onFilteredFlow.debounce(350.toDuration(DurationUnit.MILLISECONDS))

    fun setSelectedDashboardCategoryValue(category: DashboardCategory) {
        selectedDashboardCategory = category
    }

    // warehouseCode, famOrCat can be null
    fun fetchReportsRecyclerData(store: Store, warehouseCode: Int? = null, famOrCat: FamilyOrCategory? = null
    ): Flow<NetworkResource<ReportsDataset>> {
        // optionally update local copies
        warehouseCode?.let { currentWarehouseCode = it }

        // Trigger loading data; an earlier fetch still running is dropped, so its late result
        // cannot replace this one.
        reportsFetch?.cancel()
        reportsFetch = viewModelScope.launch(Dispatchers.IO) {
            // Loading is posted first so the UI clears stale rows while the new request runs.
            reportsDataFlow.emit(NetworkResource.Loading(defaultLoadMessage))
            // A null argument falls back to the stored family or category; when both are null the
            // stocks path may resolve one itself.
            val foc =  famOrCat ?: currentFamOrCat
            val result = getTheDataRemotely(store, warehouseCode, foc)
            // The remote call may finish after this job was cancelled; this throws instead of
            // emitting the stale result.
            ensureActive()
            reportsDataFlow.emit(result)
        }

        // reports → filtered
        return reportsDataFlow.combine(textToSearchFlow.debounce(350.toDuration(DurationUnit.MILLISECONDS)), ::filterDataset)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), NetworkResource.Loading(defaultLoadMessage))
    }

    /**
     * Called by combine for every new dataset or search term. Only Success values are changed,
     * while Loading and Failure pass through unchanged.
     */
    private fun filterDataset(source: NetworkResource<ReportsDataset>, textToSearch: String?): NetworkResource<ReportsDataset> {

        var output = source

        if (source is NetworkResource.Success) {
            // Works on a copy and always rebuilds rows from originalRows, so narrowing and then
            // widening the search never loses rows.
            val dataSet = source.data.copy()
            // A blank term restores every row. Otherwise a row is kept when field1, field2 or any
            // extraInfo entry contains the term, ignoring case, so "ab" keeps a row whose field1
            // is "Cabo". A null extraInfo matches nothing.
            if (textToSearch.isNullOrBlank()) {
                dataSet.rows = dataSet.originalRows.toMutableList()
            } else {
                // do the filtering
                val rows = dataSet.originalRows.filter { row ->
                    row.field1.lowercase().contains(textToSearch.lowercase()) ||
                            row.field2.lowercase().contains(textToSearch.lowercase()) ||
                            row.extraInfo?.any { it.lowercase().contains(textToSearch.lowercase()) } == true
                }
                dataSet.rows = rows.toMutableList()
            }

            // send search terms for UI
            viewModelScope.launch { onFilteredFlow.emit(textToSearch) }
            output = NetworkResource.Success(dataSet)
        }
        // else just propagate previous state
        return output
    }

    private suspend fun getTheDataRemotely(store: Store, warehouseCode: Int? = null, famOrCat: FamilyOrCategory? = null): NetworkResource<ReportsDataset> {
        // Matching on a local copy allows the smart casts that read value from Vendas and Stocks.
        return when (val selectedDashboardCategory = this.selectedDashboardCategory) {
            is DashboardCategory.Sessions -> NetworkResource.Failure(Error("Use fetchSessionData!!"))
            DashboardCategory.None -> NetworkResource.Failure(Exception(app.getString(R.string.invalid_selection)))
            DashboardCategory.CartoesPrePagos -> remoteRepo.getCardsBalance(store)
            DashboardCategory.ConsumoInterno -> remoteRepo.getInternalConsumptionData(store)
            DashboardCategory.ConsumoEmAberto -> remoteRepo.getOpenConsumptionData(store, app)
            DashboardCategory.QueryProducts -> NetworkResource.Failure(Exception(app.getString(R.string.invalid_selection)))
            DashboardCategory.Cartoes -> remoteRepo.getCardsData(store)
            is DashboardCategory.Vendas -> remoteRepo.getSalesData(selectedDashboardCategory.value, store)
            is DashboardCategory.Stocks -> stocksDataFor(selectedDashboardCategory, store, warehouseCode, famOrCat)
        }
    }

    private suspend fun stocksDataFor(
        selectedDashboardCategory: DashboardCategory.Stocks,
        store: Store,
        warehouseCode: Int?, famOrCat: FamilyOrCategory?): NetworkResource<ReportsDataset> {

        // Only the Stocks subcategory needs a family or category, and one is fetched only when
        // neither the caller nor the stored value supplied it.
        if (selectedDashboardCategory.value == StockCategory.Stocks && famOrCat == null) {
            // we need to get the first Family or first Category if needed!
            currentFamOrCat = getFirstFamOrCat(store)
        }

        // A known warehouse goes straight to the stocks request; otherwise the warehouse list is
        // loaded first.
        if (warehouseCode != null) {
            reportsDataFlow.emit(NetworkResource.Loading(R.string.obtaining_data))

            val foc =  famOrCat ?: currentFamOrCat

            return remoteRepo.getStocksData(selectedDashboardCategory.value, store, warehouseCode, foc)
        } else {
            // Failure and Loading are rebuilt so that their type fits the reports result.
            return when (val res = getWareHouseList(store)) {
                is NetworkResource.Failure -> NetworkResource.Failure(res.throwable)
                is NetworkResource.Loading -> NetworkResource.Loading(res.loadingMessage)
                is NetworkResource.Success -> {
                    val warehouses = res.data
                    // An empty or null list ends in a failure instead of a request for a made-up
                    // warehouse.
                    if (warehouses.isNullOrEmpty()) {
                        NetworkResource.Failure(Error(app.getString(R.string.no_warehouses)))
                    } else {
                        // all is good start processing the data
                        reportsDataFlow.emit(NetworkResource.Loading(R.string.obtaining_data))
                        // With no warehouse given, the first warehouse in the list is used and
                        // kept, so a family or category change refetches the warehouse shown.
                        val wareHouseCode = (warehouses.firstOrNull()?.codigo ?: 0).also { currentWarehouseCode = it }

                        val foc =  famOrCat ?: currentFamOrCat

                        remoteRepo.getStocksData(selectedDashboardCategory.value, store, wareHouseCode, foc)
                    }
                }
            }
        }
    }

    /**
     * Tries families first and then categories, posting a loading message for each step. If
     * neither code exists it returns family 0.
     */
    private suspend fun getFirstFamOrCat(store: Store): FamilyOrCategory {
        reportsDataFlow.emit(NetworkResource.Loading(R.string.obtaining_families))
        val familyCode = remoteRepo.getFirstFamilyCode(store)
        if (familyCode != null) {
            return FamilyOrCategory(true, familyCode)
        } else {
            reportsDataFlow.emit(NetworkResource.Loading(R.string.obtaining_categories))
            val categoryCode = remoteRepo.getFirstCategoryCode(store)
            if (categoryCode != null) {
                return FamilyOrCategory(false, categoryCode)
            } else {
                return FamilyOrCategory(true, 0)
            }
        }
    }

    /**
     * Mirrors both the loading state and the result into warehouseListFlow, so observers of
     * warehouseList see the same list the stocks fetch used.
     */
    private suspend fun getWareHouseList(store: Store): NetworkResource<List<Warehouse>> {
        warehouseListFlow.emit(NetworkResource.Loading(R.string.obtaining_warehouses))
        return remoteRepo.getWarehouseList(store).also {
            warehouseListFlow.emit(it)
        }
    }

    // Last used values, reused when a caller does not pass them
    private var currentWarehouseCode : Int = 0
    /**
     * Stays null until a caller sets it or stocksDataFor resolves the first family or category.
     */
    private var currentFamOrCat: FamilyOrCategory? = null
    /**
     * Holds the running reports fetch so the next call can cancel it.
     */
    private var reportsFetch: Job? = null

    /**
     * Refetches with the new warehouse and keeps the stored family or category.
     */
    fun setWarehouseCode(store: Store, warehouseCode: Int) {
        fetchReportsRecyclerData(store, warehouseCode)
    }

    fun setTextToSearch(search: String) {
        // Setting the value triggers a new combine pass, but a StateFlow ignores a value equal to
        // the current one.
        textToSearchFlow.value = search
    }

    /**
     * It is stored before the fetch so later calls reuse it. If no warehouse has been chosen yet,
     * currentWarehouseCode is 0. That is non-null, so stocksDataFor requests warehouse 0 and skips
     * loading the list.
     */
    fun setFamilyOrCategory(store: Store, famOrCat: FamilyOrCategory) {
        currentFamOrCat = famOrCat
        fetchReportsRecyclerData(store, currentWarehouseCode, famOrCat)
    }

    /**
     * Lets the UI show the family or category in use, including one resolved automatically.
     */
    fun getFamOrCat(): FamilyOrCategory? = currentFamOrCat

    // session data
    fun fetchSessionData(store: Store, closure: ClosureCategory): StateFlow<NetworkResource<List<UISessionData>>> {
        // Unlike the reports fetch, earlier session fetches are not cancelled, so each result is
        // emitted when it arrives.
        viewModelScope.launch(Dispatchers.IO) {
            sessionsDataFlow.emit(NetworkResource.Loading(defaultLoadMessage))
            val result = remoteRepo.getSessionData(store, closure)
            sessionsDataFlow.emit(result)
        }
        // Each call returns a new shared view of the single sessionsDataFlow, so all callers see
        // the same latest result.
        return sessionsDataFlow.stateIn(viewModelScope, SharingStarted.WhileSubscribed(2000), NetworkResource.Loading(defaultLoadMessage))
    }
}
