/*
 * Keeps dashboard answers from ApiController in memory, keyed by date, and passes them to
 * RequestsListener callbacks. The network is called only when an entry is missing or null, or when
 * a refresh is forced. The sales, consumption, top 10, family, sub-family and operator getters
 * read ApiController.currentDate. They look up a map keyed by that date alone for all-store
 * answers, or by Pair(date, store code) for one store. On a miss they build StoreRequest or
 * ConsumptionRequest objects and hand the retry lambda to ApiController unchanged. The request
 * paths capture the date first, write the result under it on success and write null on failure, so
 * a failed key is fetched again on the next call.
 */
package pt.dorririx.zsbmsmobile.dashboard

import java.util.Date

import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.ConsumptionRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamiliesResponse.FamilySales
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesOperatorsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesOperatorsResponse.OperatorSale
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesProductsResponse.ProductSales
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSubFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSubFamiliesResponse.SubFamilySales
import pt.dorririx.zsbmsmobile.api.responses.WeekSalesResponse
import pt.dorririx.zsbmsmobile.utils.Utils

object RepositoryCache {

    // Cache
    private var globalStoreDataMap = mutableMapOf<Date?, List<Store>?>()

    // Pair(Date, storeId)
    private var singleStoreDataMap = mutableMapOf<Pair<Date?, Int>, List<Store>?>()
    /**
     * Keyed by date only, so every consumption request for more than one store on the same date
     * shares this one entry, whichever stores it named.
     */
    private var globalOpenConsumptionDataMap = mutableMapOf<Date?, List<StoreConsumptionResponse>?>()
    private var singleOpenConsumptionDataMap = mutableMapOf<Pair<Date?, Int>, List<StoreConsumptionResponse>?>()
    /**
     * Top 10 products over every login store per date, built from the request list of
     * getAllStoresRequests.
     */
    private var allTop10StoresDataMap = mutableMapOf<Date?, ArrayList<ProductSales>?>()

    // Pair(Date, storeId)
    private var singleStoreTop10DataMap = mutableMapOf<Pair<Date?, Int>, ArrayList<ProductSales>?>()
    /**
     * These three maps hold per-store breakdowns and are each read and written by a single getter
     * below.
     */
    private var singleStoreFamilyDataMap = mutableMapOf<Pair<Date?, Int>, ArrayList<FamilySales>?>()
    private var singleStoreSubFamilyDataMap = mutableMapOf<Pair<Date?, Int>, ArrayList<SubFamilySales>?>()
    private var singleStoreOperatorDataMap = mutableMapOf<Pair<Date?, Int>, ArrayList<OperatorSale>?>()

    /**
     * Builds one request per login store, all for the current date, in loginStoreData order. With
     * no login stores the list is empty, and callers then take their empty-request branches.
     */
    private fun getAllStoresRequests(): ArrayList<StoreRequest> {
        val storesRequest = mutableListOf<StoreRequest>()
        ApiController.loginStoreData.forEach {
            val date = Utils.getDateString(ApiController.currentDate)
            val storeRequest = StoreRequest(it.codigo, date)
            storesRequest.add(storeRequest)
        }

        return ArrayList(storesRequest)
    }

    // Networking //

    fun getGlobalSalesByDate(listener: RequestsListener<List<Store>>, retry: () -> Unit) {
        // This getter has no force flag, so only a missing or null entry for today's date leads to
        // a request. saveNewStoresData can fill the entry beforehand.
        val currentDate = ApiController.currentDate
        val cachedData = globalStoreDataMap[currentDate]
        // Check cache
        if (cachedData == null) {
            // No store data, making request
            makeSalesRequests(getAllStoresRequests(), listener, retry)
        } else {
            // Valid cache data
            cachedData.let {
                listener.onSuccess(it)
            }
        }
    }

    /**
     * Stores the login store list as today's global sales result, so the next getGlobalSalesByDate
     * call is served without a request. The login may be of another account, with other stores, so
     * the date's other all-stores answers are asked for again.
     */
    fun saveNewStoresData() {
        val currentDate = ApiController.currentDate
        globalStoreDataMap[currentDate] = ApiController.loginStoreData
        globalOpenConsumptionDataMap.remove(currentDate)
        allTop10StoresDataMap.remove(currentDate)
    }

    fun getSingleStoreSalesByDate(
        store: Store,
        forceUpdate: Boolean = false,
        listener: RequestsListener<List<Store>>,
        retry: () -> Unit
    ) {
        // The key pairs the current date with the store code, so the same store on another date is
        // a separate entry. forceUpdate skips the lookup but still overwrites the entry when the
        // answer arrives.
        val key = Pair(ApiController.currentDate, store.codigo)
        val cachedData = singleStoreDataMap[key]
        // Check cache
        if (cachedData == null || forceUpdate) {
            // No store data, making request
            val storeRequests = arrayListOf(
                StoreRequest(
                    store.codigo,
                    ApiController.currentDateAsString
                )
            )
            makeSalesRequests(storeRequests, listener, retry)
        } else {
            // Valid cache data
            cachedData.let {
                listener.onSuccess(it)
            }
        }
    }

    /**
     * The size of the request list decides where the answer is kept. One request writes the
     * per-store map, more than one writes the global map, and an empty list writes nothing.
     */
    private fun makeSalesRequests(
        requests: ArrayList<StoreRequest>,
        listener: RequestsListener<List<Store>>,
        retryCallStack: () -> Unit
    ) {
        // Read before the call so the callbacks store the answer under the date that was asked
        // for.
        val date = ApiController.currentDate
        ApiController.getInstancesWithValues(
            requests,
            object : RequestsListener<List<Store>?> {
                override fun onSuccess(response: List<Store>?) {
                    // The listener is told before the cache is written, so code run from onSuccess
                    // that reads this cache for the same key still sees the previous value.
                    listener.onSuccess(response)
                    if (requests.size == 1) {
                        val storeCode = requests.first().codigo
                        // The key uses the date the request was made for, even if the date changed
                        // before the response arrived.
                        this@RepositoryCache.singleStoreDataMap[Pair(date, storeCode)] =
                            response
                    } else if (requests.size > 1) {
                        this@RepositoryCache.globalStoreDataMap[date] = response
                    } else {
                        // With an empty request list the listener has already had onSuccess above,
                        // so it gets this no-stores failure afterwards as well.
                        listener.onFailure("Sem lojas Disponíveis")
                    }
                }

                override fun onFailure(error: String) {
                    if (requests.size == 1) {
                        // Storing null makes the next lookup for this key a miss, so the request
                        // is made again.
                        this@RepositoryCache.singleStoreDataMap[Pair(date, requests.first().codigo)] = null
                    } else if (requests.size > 1) {
                        this@RepositoryCache.globalStoreDataMap[date] = null
                    } else {
                        listener.onFailure("Sem lojas Disponíveis")
                    }

                    // Every failure path ends here with the API's error text, after the cache
                    // entry is cleared. With an empty list the no-stores failure comes first.
                    listener.onFailure(error)
                }
            },
            retryCallStack
        )
    }

    fun makeWeekSalesRequest(
        lojas: List<Int>,
        listener: RequestsListener<List<WeekSalesResponse.Response.Content.Store>>,
        retry: () -> Unit
    ) {
        // The API hands a list that may hold nulls; the listener gets the stores without them.
        ApiController.makeWeekSalesRequest(lojas, object : RequestsListener<List<WeekSalesResponse.Response.Content.Store?>?> {
            // Nulls inside the list are dropped, but a null list itself reaches the listener as
            // null.
            override fun onSuccess(response: List<WeekSalesResponse.Response.Content.Store?>?) = listener.onSuccess(response?.filterNotNull())
            override fun onFailure(error: String) = listener.onFailure(error)
        }, retry)
    }

    // --- OPEN CONSUMPTION --- //

    fun getOpenConsumptionFromNetwork(
        stores: List<Store>,
        forceUpdate: Boolean = false,
        listener: RequestsListener<List<StoreConsumptionResponse>>,
        retry: () -> Unit
    ) {
        val date = ApiController.currentDate
        // The list size picks the cache. Several stores use the date-only global entry, one store
        // uses its Pair(date, code) entry, and an empty list fails at once without a request.
        if (stores.size > 1) {
            // Get consumptions for all stores
            val cachedData = this.globalOpenConsumptionDataMap[date]
            // forceUpdate bypasses a filled entry. For example, a cached list for today with
            // forceUpdate true still makes one ConsumptionRequest per store.
            if (cachedData == null || forceUpdate) {
                // No consumption data, making new request
                makeOpenConsumptionRequests(stores, listener, retry)
            } else {
                // Valid cache data
                cachedData.let {
                    listener.onSuccess(it)
                }
            }
        } else if (stores.size == 1) {
            // Store view, only get store consumptions
            val store = stores.firstOrNull()
            if (store != null) {
                val cachedData = this.singleOpenConsumptionDataMap[Pair(date, store.codigo)]
                if (cachedData == null || forceUpdate) {
                    // No consumption data, making new request
                    makeOpenConsumptionRequests(stores, listener, retry)
                } else {
                    // Valid cache data
                    cachedData.let {
                        listener.onSuccess(it)
                    }

                }
            } else {
                listener.onFailure("Sem lojas Disponíveis")
            }
        } else {
            listener.onFailure("Sem lojas Disponíveis")
        }
    }

    /**
     * Sends one ConsumptionRequest per store in parallel through ApiController and gathers the
     * answers into one list. The callbacks share a counter and lists, and only the callback that
     * brings the counter to the number of stores reports to the listener and writes the cache.
     */
    private fun makeOpenConsumptionRequests(
        stores: List<Store>,
        listener: RequestsListener<List<StoreConsumptionResponse>>,
        retryCallStack: () -> Unit
    ) {
        // These locals are captured by every callback made in the loop below, so they act as
        // shared state for this batch only.
        var requestsCount = 0
        val date = ApiController.currentDate
        val requestsData: ArrayList<StoreConsumptionResponse> = arrayListOf()
        val storesCount = stores.size
        val errorsList = ArrayList<String>()

        stores.forEach {
            val consumptionRequest =
                ConsumptionRequest(it.codigo, ApiController.currentDateAsString)
            ApiController.getConsumptionDetail(
                consumptionRequest,
                object : RequestsListener<StoreConsumptionResponse> {
                    override fun onSuccess(response: StoreConsumptionResponse?) {
                        // A null response still counts toward completion but adds nothing to the
                        // gathered list.
                        response?.let {
                            requestsData.add(it)
                        }

                        requestsCount += 1
                        // Completion is counted, not ordered. With three stores, the third
                        // callback to arrive finishes the batch, whichever store it belongs to.
                        if (requestsCount == storesCount) {
                            if (stores.size > 1) {
                                // All open consumptions; a list missing a failed store's part is
                                // not kept.
                                this@RepositoryCache.globalOpenConsumptionDataMap[date] =
                                    requestsData.takeIf { errorsList.isEmpty() }
                            } else if (stores.size == 1) {
                                // Single store open consumptions
                                this@RepositoryCache.singleOpenConsumptionDataMap[Pair(date, it.codigo)] =
                                    requestsData
                            }

                            listener.onSuccess(requestsData)
                        }
                    }

                    // The error is recorded before the counter moves, so the completion check
                    // below sees it.
                    override fun onFailure(error: String) {
                        errorsList.add(error)
                        requestsCount += 1
                        // When a failure finishes the batch, the listener gets onFailure with this
                        // last error and then onSuccess with whatever was gathered, which may be
                        // empty. The cache entry is cleared either way.
                        if (requestsCount == storesCount) {
                            // All stores were processed
                            if (errorsList.isNotEmpty()) {
                                // There is error.
                                listener.onFailure(error)
                            }

                            if (stores.size > 1) {
                                // Get consumptions for all stores
                                this@RepositoryCache.globalOpenConsumptionDataMap[date] =
                                    null
                                listener.onSuccess(requestsData)
                            } else if (stores.size == 1) {
                                // Only get store consumptions
                                this@RepositoryCache.singleOpenConsumptionDataMap[Pair(date, it.codigo)] =
                                    null
                                listener.onSuccess(requestsData)
                            } else {
                                listener.onFailure("Sem lojas Disponíveis")
                            }
                        }
                    }
                },
                retryCallStack
            )
        }
    }

    // --- TOP 10 SALES --- //

    fun makeAllTop10SalesRequests(
        forceUpdate: Boolean = false,
        listener: RequestsListener<ArrayList<ProductSales>>,
        retry: () -> Unit
    ) {

        // Check cache
        val date = ApiController.currentDate
        // Keyed by date only, like the global sales map. A null stored by a failed call forces a
        // new request.
        val cachedData = allTop10StoresDataMap[date]
        if (cachedData == null || forceUpdate) {
            // No top 10 data data, making request
            val requests = this.getAllStoresRequests()
            makeTop10RequestsCall(requests, listener, retry)
        } else {
            // Valid cache data
            cachedData.let {
                listener.onSuccess(it)
            }
        }
    }

    fun getSingleStoreTop10SalesByDate(
        store: Store,
        forceUpdate: Boolean = false,
        listener: RequestsListener<ArrayList<ProductSales>>,
        retry: () -> Unit
    ) {
        // Check cache
        val key = Pair(ApiController.currentDate, store.codigo)
        // Per-store top 10 for the current date, with forceUpdate bypassing a filled entry.
        val cachedData = singleStoreTop10DataMap[key]
        if (cachedData == null || forceUpdate) {
            // No top 10 data data, making request
            val storeRequests = arrayListOf(
                StoreRequest(
                    store.codigo,
                    ApiController.currentDateAsString
                )
            )
            makeTop10RequestsCall(storeRequests, listener, retry)
        } else {
            // Valid cache data
            cachedData.let {
                listener.onSuccess(it)
            }
        }
    }

    /**
     * Sends all the given store requests in one call and keeps the answer under the date captured
     * before the call.
     */
    private fun makeTop10RequestsCall(
        requests: ArrayList<StoreRequest>,
        listener: RequestsListener<ArrayList<ProductSales>>,
        retryCallStack: () -> Unit
    ) {
        val date = ApiController.currentDate
        ApiController.getTop10ProductsSalesInDate(
            requests,
            object : RequestsListener<ArrayList<ProductSales>> {
                override fun onSuccess(response: ArrayList<ProductSales>?) {
                    if (requests.size == 1) {
                        val storeCode = requests.first().codigo
                        this@RepositoryCache.singleStoreTop10DataMap[Pair(date, storeCode)] =
                            response
                    } else {
                        // This branch also takes an empty request list, so with no login stores
                        // the answer is still written to the global top 10 map.
                        allTop10StoresDataMap[date] = response
                    }

                    // Unlike makeSalesRequests, the cache is written before the listener runs, so
                    // code called from onSuccess already sees the new entry.
                    listener.onSuccess(response)
                }

                // An empty request list fails without touching either map. One or more requests
                // clear their entry so the next lookup refetches.
                override fun onFailure(error: String) {
                    if (requests.size == 1) {
                        this@RepositoryCache.singleStoreTop10DataMap[Pair(date, requests.first().codigo)] =
                            null
                    } else if (requests.size > 1) {
                        // All stores
                        this@RepositoryCache.allTop10StoresDataMap[date] = null
                    }

                    listener.onFailure(error)
                }
            },
            retryCallStack
        )
    }


    // --- FAMILY SALES --- //

    fun getFamiliesSalesInDateForStore(
        store: Store,
        forceRefresh: Boolean = false,
        listener: RequestsListener<ArrayList<FamilySales>>,
        retry: () -> Unit
    ) {
        // The key is built once from the current date, and the callbacks reuse it, so the answer
        // is stored under the date that was asked for.
        val key = Pair(ApiController.currentDate, store.codigo)
        val cachedData = this.singleStoreFamilyDataMap[key]
        // Check cache
        if (cachedData == null || forceRefresh) {
            // No family data, making request
            val storeRequest =
                StoreRequest(store.codigo, ApiController.currentDateAsString)
            ApiController.getFamiliesSalesInDate(
                storeRequest,
                object : RequestsListener<StoreSalesFamiliesResponse> {
                    override fun onSuccess(response: StoreSalesFamiliesResponse?) {
                        // Only the families list inside the response is kept. A null at any level
                        // of the response stores null, so the next call requests again.
                        this@RepositoryCache.singleStoreFamilyDataMap[key] =
                            response?.response?.content?.store?.familiesSales
                        listener.onSuccess(response?.response?.content?.store?.familiesSales)
                    }

                    override fun onFailure(error: String) {
                        this@RepositoryCache.singleStoreFamilyDataMap[key] = null
                        listener.onFailure(error)
                    }
                },
                retry
            )
        } else {
            cachedData.let {
                listener.onSuccess(it)
            }
        }
    }

    // --- SUBFAMILIES SALES --- //

    fun getSubFamiliesSalesInDateForStore(
        store: Store,
        forceRefresh: Boolean = false,
        listener: RequestsListener<ArrayList<SubFamilySales>>,
        retry: () -> Unit
    ) {
        val key = Pair(ApiController.currentDate, store.codigo)
        val cachedData = this.singleStoreSubFamilyDataMap[key]
        if (cachedData == null || forceRefresh) {
            // No sub-family data, making request
            val storeRequest =
                StoreRequest(store.codigo, ApiController.currentDateAsString)
            ApiController.getSubFamiliesSalesInDate(
                storeRequest,
                object : RequestsListener<StoreSalesSubFamiliesResponse> {
                    override fun onSuccess(response: StoreSalesSubFamiliesResponse?) {
                        // Here the listener runs before the cache is written, the reverse of the
                        // family getter above.
                        listener.onSuccess(response?.response?.content?.store?.subfamiliesSales)
                        this@RepositoryCache.singleStoreSubFamilyDataMap[key] =
                            response?.response?.content?.store?.subfamiliesSales
                    }

                    override fun onFailure(error: String) {
                        listener.onFailure(error)
                        this@RepositoryCache.singleStoreSubFamilyDataMap[key] = null
                    }
                },
                retry
            )
        } else {
            // Valid cache data
            cachedData.let {
                // This reads the map again instead of using cachedData, but cachedData is non-null
                // on this path, so the listener gets the same list.
                this.singleStoreSubFamilyDataMap[key]?.let { subFamilies ->
                    listener.onSuccess(
                        subFamilies
                    )
                }
            }
        }
    }

    // --- OPERATOR SALES --- //

    fun getOperatorSalesInDateForStore(
        store: Store,
        shouldRefresh: Boolean = false,
        listener: RequestsListener<ArrayList<OperatorSale>>,
        retry: () -> Unit
    ) {
        // Per-store operator sales for the current date. shouldRefresh bypasses a filled entry.
        val key = Pair(ApiController.currentDate, store.codigo)

        val cachedData = this.singleStoreOperatorDataMap[key]
        // Check cache
        if (cachedData == null || shouldRefresh) {
            val storeRequest =
                StoreRequest(store.codigo, ApiController.currentDateAsString)

            ApiController.getOperatorSalesInDate(
                storeRequest,
                object : RequestsListener<StoreSalesOperatorsResponse> {
                    override fun onSuccess(response: StoreSalesOperatorsResponse?) {
                        // A response with a null link anywhere down to operatorSales passes null
                        // to the listener and stores null, so the next call requests again.
                        listener.onSuccess(response?.response?.content?.store?.operatorSales)
                        this@RepositoryCache.singleStoreOperatorDataMap[key] =
                            response?.response?.content?.store?.operatorSales
                    }

                    override fun onFailure(error: String) {
                        listener.onFailure(error)
                        this@RepositoryCache.singleStoreOperatorDataMap[key] = null
                    }
                },
                retry
            )
        } else { // Valid data, return values
            cachedData.let {
                listener.onSuccess(it)
            }
        }
    }

    /**
     * Replaces eight of the nine maps with new empty ones, so every cached per-store, consumption
     * and top 10 answer is fetched again. globalStoreDataMap is left as it is, and
     * saveNewStoresData keeps it filled.
     */
    fun invalidate() {
        this.singleStoreDataMap = mutableMapOf()
        this.globalOpenConsumptionDataMap = mutableMapOf()
        this.singleOpenConsumptionDataMap = mutableMapOf()
        this.allTop10StoresDataMap = mutableMapOf()
        this.singleStoreTop10DataMap = mutableMapOf()
        this.singleStoreFamilyDataMap = mutableMapOf()
        this.singleStoreSubFamilyDataMap = mutableMapOf()
        this.singleStoreOperatorDataMap = mutableMapOf()
    }
}
