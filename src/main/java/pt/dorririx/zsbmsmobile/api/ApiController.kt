/*
 * Acts as a process-wide gateway to the backend: most request methods wrap their arguments
 * together with the session auth hash into a request object, build a Retrofit service against the
 * current apiUrl and enqueue the call. Results pass through wrapp, which checks connectivity first
 * and then hands the response to a lambda that extracts the content and calls the listener. login
 * and saveLoginData must run before the other requests, because they set AuthHash,
 * loginCredentials, currentDate and the store lists that later calls read. loginToRetry cancels
 * pending calls, logs in again with the saved credentials and passes on a retry closure so the
 * failed request can be repeated. All calls share one OkHttpClient and one Dispatcher, whose
 * request limit is reapplied from MAX_CONCURRENT_REQUESTS each time the service is built.
 */
package pt.dorririx.zsbmsmobile.api

import android.util.Log

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.JsonSyntaxException

import java.io.IOException
import java.security.SecureRandom
import java.util.Date
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.java.KoinJavaComponent

import pt.dorririx.zsbmsmobile.api.models.cardsmovements.CardMovementResponse
import pt.dorririx.zsbmsmobile.api.models.categorias.Category
import pt.dorririx.zsbmsmobile.api.models.categorias.CategoryReq
import pt.dorririx.zsbmsmobile.api.models.categorias.CategoryRequest
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProduct
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProductReq
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProductRequest
import pt.dorririx.zsbmsmobile.api.models.familias.FamiliasRequest
import pt.dorririx.zsbmsmobile.api.models.familias.Family
import pt.dorririx.zsbmsmobile.api.models.familias.FamilyReq
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductQuery
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchQuery
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchValue
import pt.dorririx.zsbmsmobile.api.models.salesmenu.StoreM
import pt.dorririx.zsbmsmobile.api.models.salessessionbydate.SalesSession
import pt.dorririx.zsbmsmobile.api.models.salessessionbydate.SalesSessionReq
import pt.dorririx.zsbmsmobile.api.models.salessessionbydate.SalesSessionsByDateRequest
import pt.dorririx.zsbmsmobile.api.models.salessessionbyday.SalesDay
import pt.dorririx.zsbmsmobile.api.models.salessessionbyday.SalesDayRequest
import pt.dorririx.zsbmsmobile.api.models.salessessionbyday.SalesdayReq
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.ProductCode
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.StoresOfProduct
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.StoresOfProductRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.Productstock
import pt.dorririx.zsbmsmobile.api.models.warehouse.ProductStockRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.ProductstockFamilyRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.api.models.warehouse.WareHouseFamiliesRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseCategoryRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseReq
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseRequest
import pt.dorririx.zsbmsmobile.api.requests.CardMovementRequest
import pt.dorririx.zsbmsmobile.api.requests.CardRequest
import pt.dorririx.zsbmsmobile.api.requests.ConsumptionRequest
import pt.dorririx.zsbmsmobile.api.requests.InternalConsumptionRequest
import pt.dorririx.zsbmsmobile.api.requests.MonthlyBillRequest
import pt.dorririx.zsbmsmobile.api.requests.StockRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreCardsRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreConsumptionRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreSalesRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreStocksRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreValuesRequest
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.requests.WeekSalesRequest
import pt.dorririx.zsbmsmobile.api.responses.InternalConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.api.responses.MonthTotal
import pt.dorririx.zsbmsmobile.api.responses.StoreCardsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamilyTypesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesOperatorsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesProductsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSeriesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSubFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreStocksResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreValuesResponse
import pt.dorririx.zsbmsmobile.api.responses.WeekSalesResponse
import pt.dorririx.zsbmsmobile.dashboard.RepositoryCache
import pt.dorririx.zsbmsmobile.utils.Utils

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * As a Kotlin object, every property below is a single process-wide value shared by all screens
 * that call it, and it keeps its state across logins until overwritten.
 */
object ApiController {

    /**
     * Set only by saveLoginData and reused by loginToRetry to log in again; it stays null until
     * the first saveLoginData call.
     */
    var loginCredentials: UserRequest? = null

    /**
     * Parsed from the user request's data field at login, then formatted back into a string by the
     * day-based requests and by currentDateAsString.
     */
    var currentDate: Date? = null
    /**
     * Número máximo de chamadas simultâneas à API
     */
    var MAX_CONCURRENT_REQUESTS = 25
    /**
     * Base server URL
     */
    const val BASE_API_URL = "https://mobile-api.dorririx.org/"
    const val LOCAL_API_URL = "https://pos-api.dorririx.local/"
    const val SANDBOX_URL = "https://sandbox.dorririx.org/"
    /**
     * Appended after the base URL in apiUrl; it ends with "/" because Retrofit requires a base URL
     * that ends with a slash.
     */
    const val API_VERSION = "v2.8/"

    /**
     * Empty means apiUrl falls back to BASE_API_URL; when set, it should end with "/" so the
     * version is appended as its own path segment.
     */
    var customApiBaseUrl: String = ""

    /**
     * Empty means apiUrl uses API_VERSION; a custom value must also end with "/" to satisfy
     * Retrofit's base URL rule.
     */
    var customApiVersion: String = ""

    /**
     * Resolved from Koin on first access, so Koin must be started before the first login or
     * request reaches a connectivity check.
     */
    private val connectionChecker: ConnectionChecker by KoinJavaComponent.inject<ConnectionChecker>(ConnectionChecker::class.java)

    /**
     * Lista de informação das lojas do merchant
     */
    var loginStoreData: List<Store> = emptyList<Store>()

    /**
     * Keyed by store codigo and filled by saveToStoreDataMap; nothing here removes entries, so a
     * later login overwrites matching codes but keeps codes from an earlier one.
     */
    var loginStoresDataMap: MutableMap<Int, Store> = mutableMapOf()

    /**
     * Hash auth
     */
    private var AuthHash: String = ""

    /**
     * Counts finished top-10 responses for the current batch; reset to 0 by
     * getTop10ProductsSalesInDate and compared with the number of stores requested.
     */
    private var top10Counter: Int = 0

    /**
     * Configurable call dispatcher, which executes asynchronous calls.
     */
    private val dispatcher = Dispatcher()

    /**
     * Logging Interceptor working with OkHttp Client
     */
    private val httpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(PrettyLogger())

    /**
     * Object responsible for generating http connection
     */
    private val clientBuilder: OkHttpClient.Builder = OkHttpClient.Builder()


    /**
     * Incremented each time loginToRetry runs; nothing in this object resets it.
     */
    internal var RETRY_ATTEMPT = 0
    internal const val MAX_RETRIES = 4

    /**
     * Runs after httpLoggingInterceptor is initialised, because object initialisers execute in
     * declaration order; at level NONE the interceptor passes nothing to PrettyLogger unless the
     * level is raised elsewhere.
     */
    init {
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
    }

    /**
     * Receives each line the logging interceptor emits and writes it to Logcat, reformatting lines
     * that parse as JSON into indented form.
     */
    class PrettyLogger : HttpLoggingInterceptor.Logger {
        private val prettyGson = GsonBuilder().setPrettyPrinting().create()

        override fun log(message: String) {
            // A leading brace or bracket is only a cheap hint; header and status lines such as
            // "--> POST" skip parsing, and text that starts like JSON but fails to parse is logged
            // as it came.
            if(message.startsWith("{") || message.startsWith("[")){
                //message is json
                try {
                    //create pretty logs
                    Log.d("okhttp3", prettyGson.toJson(JsonParser.parseString(message)))
                } catch (e: JsonSyntaxException) {
                    //package unparseable message
                    Log.d("okhttp3", message)
                }
            }else{
                Log.d("okhttp3", message)
            }
        }
    }

    /**
     * Object for gson creation
     */
    private val gson: Gson = GsonBuilder()
            .create()

    /**
     * Object for gson converter factory
     */
    private val gsonConverterFactory = GsonConverterFactory
            .create(gson)

    /**
     * Recomputed on every read, so changing either custom field takes effect at the next appApi
     * build; with both empty and the version set to "v3/", the result is BASE_API_URL followed by
     * "v3/".
     */
    val apiUrl: String get() = (if (customApiBaseUrl.isEmpty()) BASE_API_URL else customApiBaseUrl) + (if (customApiVersion.isEmpty()) API_VERSION else customApiVersion)

    /**
     * OkHttp client object
     */
    private val okHttpClient: OkHttpClient by lazy {
        // Built once on first use from the shared clientBuilder, so the interceptors are added a
        // single time; the logging interceptor is added first and so sees the request before
        // HeaderInterceptor adds its headers.
        clientBuilder
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(HeaderInterceptor())
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .dispatcher(dispatcher)
                .build()
    }

    /**
     * @return retrofit api instance
     */
    private val appApi: ApiService
        get() {
            // Reapplied to the shared dispatcher on every access, so a new MAX_CONCURRENT_REQUESTS
            // value takes effect at the next request; this dispatcher also runs the login calls.
            dispatcher.setMaxRequests(MAX_CONCURRENT_REQUESTS)
            // A new Retrofit instance and service proxy is built on each access, which is how a
            // changed apiUrl reaches later calls; all of them reuse the same okHttpClient and
            // converter.
            val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(apiUrl)
                .client(okHttpClient)
                .addConverterFactory(gsonConverterFactory)
                // Callbacks on the main thread, as Retrofit does by itself only when it sees Dalvik.
                .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
                .build()
            return retrofit.create(ApiService::class.java)
        }

    /**
     * Http Interceptor responsible for adding necessary headers to OkHttp client
     */
    private class HeaderInterceptor : Interceptor {
        /**
         * Adds the three headers to every outgoing request; OkHttp's addHeader appends a further
         * value if the request already carries a header of that name rather than replacing it.
         */
        @Throws(IOException::class, CloneNotSupportedException::class)
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Content-Encoding", "gzip")
                .build()
            return chain.proceed(request)
        }
    }

    /**
     * Builds a client builder that accepts any certificate and any hostname.
     */
    private fun getUnsafeOkHttpClientBuilder(): OkHttpClient.Builder {
        try {
            // Create a trust manager that does not validate certificate chains
            val trustAllCerts = arrayOf<TrustManager>(
                TrustAllCerts()
            )

            // Install the all-trusting trust manager
            val sslContext = SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, SecureRandom())

            // Create an ssl socket factory with our all-trusting manager
            val sslSocketFactory = sslContext.socketFactory
            val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
            builder.hostnameVerifier(HostnameVerifier { hostname: String, session: SSLSession? -> true })
            return builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }

    /**
     * Cancels every queued and running call on the shared dispatcher, including calls started by
     * other screens; Retrofit then reports those calls to their callbacks as failures.
     */
    fun cancelAllRequests() {
        dispatcher.cancelAll()
    }


    /**
     * Offline, the listener fails at once and no call is made; otherwise LoginCallback receives
     * the attempt flag, the user and the listener, and the result arrives asynchronously on the
     * main thread.
     */
    fun login(user: UserRequest?, firstAttemp: Boolean = true, listener: LoginListener) {
        if (!connectionChecker.isConnected) {
            listener.onFailure("No internet connection!")
            return
        }

        appApi.authenticate(user).enqueue(LoginCallback(firstAttemp, user, listener)
        )

    }

    /**
     * Called with a login response: a missing auth hash at any level becomes an empty string,
     * which every later request then sends.
     */
    fun saveLoginData(user: UserRequest?, response: Response<LoginResponse>) {

        loginCredentials = user
        AuthHash = response.body()?.response?.content?.authHash ?: ""
        currentDate = Utils.getDateFromString(loginCredentials?.user?.data)

        /*
            Ordena sempre a lista com as lojas do merchant pelo código da loja, de forma a que em toda a app as lojas estejam por ordem crescente
        **/
        loginStoreData = (response.body()?.response?.content?.store ?: ArrayList()).sortedBy { it.codigo }

        /*
            Guarda em memória(singleton) a lista das lojas do merchant para o futuro
        **/
        saveToStoreDataMap(loginStoreData)
    }

    /**
     * Each store is written under its codigo, so if two stores share a code the later one in the
     * sorted list wins; RepositoryCache is notified only after the whole list is in the map.
     */
    private fun saveToStoreDataMap(loginStoreData: List<Store>) {
        loginStoreData.iterator().forEach {
            loginStoresDataMap[it.codigo] = it
        }
        RepositoryCache.saveNewStoresData()
    }

    /**
     * Logs in again with the saved credentials and then repeats the failed request
     */
    fun <R> loginToRetry(retry: () -> Unit, listener: RequestsListener<R>) {

        // cancelAllRequests runs before the new login is enqueued, so the login call itself is not
        // among the cancelled ones.
        RETRY_ATTEMPT ++
        cancelAllRequests()
        // firstAttemp is false here, and RetryLoginListener receives both the retry closure and
        // the original listener so the request can be repeated after the new login.
        login(loginCredentials, false, RetryLoginListener(retry, listener))
    }

    /**
     * @param call     retrofit call that should be converted to non retrofit object. this is just a
     * wrapper for api calls.
     * @param listener response listener
     * @param callback object that is converted
     */
    private fun <T, R> wrapp(
        call: Call<T>, listener: RequestsListener<R>, retry: () -> Unit,
        callback: (Response<T>) -> Unit,
    ) {
        // The connectivity check runs before enqueueing; offline, the listener fails synchronously
        // and neither callback nor retry is ever invoked.
        if (!connectionChecker.isConnected) {
            listener.onFailure("No internet connection")
            return
        }

        // WrappCallback receives the success lambda, the retry closure and the listener; the
        // lambda runs on the main thread because of the callbackExecutor set on Retrofit.
        call.enqueue(WrappCallback(callback, retry, listener))
    }

    fun getInstancesWithValues(
        stores: List<StoreRequest>, listener: RequestsListener<List<Store>?>,
        retry: () -> Unit,

        ) {
        // AuthHash is read when the request is built, so a call made before saveLoginData sends an
        // empty hash.
        val request = StoreValuesRequest(AuthHash, stores)
        wrapp(appApi.getInstancesWithValues(request), listener, retry) { response: Response<StoreValuesResponse> ->
            val store = response.body()?.response?.content?.store
            // The list is passed as it is, so the listener gets null when the body or any level of
            // it is missing.
            listener.onSuccess(store)
        }
    }

    fun getFamiliesSalesInDate(
        store: StoreRequest,
        listener: RequestsListener<StoreSalesFamiliesResponse>, retryCallStack: () -> Unit,

        ) {
        // Passes the whole response body on, which is null when the server sends none.
        val request = StoreSalesRequest(AuthHash, store)
        wrapp(appApi.getFamiliesSalesInDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response.body())
        }
    }

    fun getFamilyTypesSalesInDate(
        store: StoreRequest,
        listener: RequestsListener<StoreSalesFamilyTypesResponse>, retryCallStack: () -> Unit,

        ) {
        // Same pattern as the families call: the whole body goes to the listener and may be null.
        val request = StoreSalesRequest(AuthHash, store)
        wrapp(appApi.getFamilyTypesSalesInDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response.body())
        }
    }

    fun getSubFamiliesSalesInDate(
        store: StoreRequest,
        listener: RequestsListener<StoreSalesSubFamiliesResponse>, retryCallStack: () -> Unit
    ) {
        // The body goes to the listener unchanged and may be null.
        val request = StoreSalesRequest(AuthHash, store)
        wrapp(appApi.getSubFamiliesSalesInDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response.body())
        }
    }

    fun getOperatorSalesInDate(
        store: StoreRequest,
        listener: RequestsListener<StoreSalesOperatorsResponse>, retryCallStack: () -> Unit
    ) {
        // The body goes to the listener unchanged and may be null.
        val request = StoreSalesRequest(AuthHash, store)
        wrapp(appApi.getOperatorSalesInDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response.body())
        }
    }

    fun getProductsSalesInDate(
        store: StoreRequest,
        listener: RequestsListener<StoreSalesProductsResponse>, retryCallStack: () -> Unit
    ) {
        // The request is built with the hash only and the store is assigned afterwards.
        val request = StoreSalesRequest(AuthHash)

        request.store = store

        // The body goes to the listener unchanged and may be null.
        wrapp(appApi.getProductsSalesInDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response.body())
        }
    }

    fun getTop10ProductsSalesInDate(
        stores: ArrayList<StoreRequest>,
        listener: RequestsListener<ArrayList<StoreSalesProductsResponse.ProductSales>>, retry: () -> Unit
    ) {
        // Reset before any request of this batch is enqueued, so completions are counted from
        // zero.
        top10Counter = 0
        val top10SalesList: ArrayList<StoreSalesProductsResponse.ProductSales> = ArrayList()
        for (store in stores) {
            // This changes the caller's StoreRequest objects, which keep topSalesCount set to 10
            // after the call.
            store.topSalesCount = 10
            val request = StoreSalesRequest(AuthHash, store)
            // One request per store; every response appends to the same top10SalesList instance.
            getTop10SalesInDateSingleStore(stores.size, listener, request, top10SalesList, retry)
        }
    }

    /**
     * Increments and returns the new count under the object's lock; the response lambdas call it
     * to tell which response is the last one.
     */
    @Synchronized
    private fun updateCounter(): Int {
        return ++top10Counter
    }

    /**
     * The lock covers only building and enqueueing the call; the response lambda runs later on the
     * main thread, outside this method.
     */
    @Synchronized
    private fun getTop10SalesInDateSingleStore(storesSize: Int,
                                               listener: RequestsListener<ArrayList<StoreSalesProductsResponse.ProductSales>>,
                                               request: StoreSalesRequest,
                                               top10SalesList: ArrayList<StoreSalesProductsResponse.ProductSales>,
                                               retry: () -> Unit
    ) {
        // Only successful responses reach this lambda, so if any store's call fails the count
        // never reaches storesSize and onSuccess is not called; with an empty stores list no call
        // is made at all.
        wrapp(appApi.getTop10ProductSalesInDate(request), listener, retry) { response ->
            response.body()?.response?.content?.store?.productSales?.let { top10SalesList.addAll(it) }
            // With three stores, the responses bring the counter to 1, 2 and 3, and only the third
            // calls onSuccess with the combined list.
            if (updateCounter() == storesSize) {
                listener.onSuccess(top10SalesList)
            }
        }
    }

    fun getSeriesSalesInDate(
        store: StoreRequest,
        listener: RequestsListener<StoreSalesSeriesResponse>, retryCallStack: () -> Unit
    ) {
        // The request is built with the hash only and the store is assigned afterwards.
        val request = StoreSalesRequest(AuthHash)
        request.store = store
        wrapp(appApi.getSeriesSalesInDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response.body())
        }
    }

    /**
     * The store code from the request is written into the 200 body so the caller can tell which
     * store it belongs to; 204 yields an empty placeholder, and any other code fails with "ERROR".
     */
    fun getStocksPositive(store: StockRequest, listener: RequestsListener<StoreStocksResponse>,
                          retry: () -> Unit) {
        val request = StoreStocksRequest(AuthHash, store)
        wrapp(appApi.getStocksPositive(request), listener, retry) { response ->
            if (response?.code() == 200) {
                // If the body is null the assignment is skipped and onSuccess receives null.
                response?.body()?.response?.content?.store = store.loja
                listener.onSuccess(response.body())
            } else if (response?.code() == 204) {
                listener.onSuccess(noContentStockResponse(store))
            } else {
                listener.onFailure("ERROR")
            }
        }
    }

    /**
     * Same status handling as getStocksPositive: 200 gets the store code, 204 gets an empty
     * placeholder, and anything else fails with "ERROR".
     */
    fun getStocksNegative(store: StockRequest, listener: RequestsListener<StoreStocksResponse>,
                          retry: () -> Unit) {
        val request = StoreStocksRequest(AuthHash, store)
        wrapp(appApi.getStocksNegative(request), listener, retry) { response ->
            if (response?.code() == 200) {
                response?.body()?.response?.content?.store = store.loja
                listener.onSuccess(response.body())
            } else if (response?.code() == 204) {
                listener.onSuccess(noContentStockResponse(store))
            } else {
                listener.onFailure("ERROR")
            }
        }
    }

    /**
     * Here the StockRequest is assigned to productstock after construction; status handling
     * matches the other stock calls.
     */
    fun getStocksAboveMin(store: StockRequest, listener: RequestsListener<StoreStocksResponse>,
                          retry: () -> Unit) {
        val request = StoreStocksRequest(AuthHash)
        request.productstock = store
        wrapp(appApi.getStocksAboveMinimum(request), listener, retry) { response ->
            if (response?.code() == 200) {
                response?.body()?.response?.content?.store = store.loja
                listener.onSuccess(response.body())
            } else if (response?.code() == 204) {
                listener.onSuccess(noContentStockResponse(store))
            } else {
                listener.onFailure("ERROR")
            }
        }
    }

    /**
     * Builds the request like getStocksAboveMin and handles 200, 204 and other codes the same way.
     */
    fun getStocksBelowMin(store: StockRequest, listener: RequestsListener<StoreStocksResponse>,
                          retry: () -> Unit) {
        val request = StoreStocksRequest(AuthHash)
        request.productstock = store
        wrapp(appApi.getStocksBelowMinimum(request), listener, retry) { response ->
            if (response?.code() == 200) {
                response?.body()?.response?.content?.store = store.loja
                listener.onSuccess(response.body())
            } else if (response?.code() == 204) {
                listener.onSuccess(noContentStockResponse(store))
            } else {
                listener.onFailure("ERROR")
            }
        }
    }

    /**
     * In some cases the BE responds with 204 and no content.
     */
    private fun noContentStockResponse(store: StockRequest): StoreStocksResponse {
        // Builds a status-204 response with an empty product list rather than null, so callers can
        // treat "no stock" like an empty result for that store.
        val response = StoreStocksResponse()
        response.response = StoreStocksResponse.Response()
        response.response?.statusCode = "204"
        response.response?.statusMessage = "No Content"
        response.response?.content = StoreStocksResponse.Response.Content()
        response.response?.content?.store = store.loja
        response.response?.content?.productStock = ArrayList()
        return response
    }

    /**
     * Any status other than 200, including server errors, is reported through onSuccess as an
     * empty 204-style result for the requested store.
     */
    fun getCardMovements(store: CardRequest, listener: RequestsListener<StoreCardsResponse>,
                         retry: () -> Unit) {
        val request = StoreCardsRequest(AuthHash)
        request.cardMovement = store
        wrapp(appApi.getCardMovements(request), listener, retry) { response ->
            if (response?.code() == 200) {
                response?.body()?.response?.content?.store = store.loja
                listener.onSuccess(response.body())
            } else {
                val response = StoreCardsResponse()
                response.response = StoreCardsResponse.Response()
                response.response?.statusCode = "204"
                response.response?.statusMessage = "No Content"
                response.response?.content = StoreCardsResponse.Response.Content()
                response.response?.content?.store = store.loja
                response.response?.content?.cardMovement = ArrayList()
                listener.onSuccess(response)
            }
        }
    }


    /**
     * As with card movements, every non-200 status is reported as a successful empty result tagged
     * with the requested store.
     */
    fun getConsumptionDetail(
        store: ConsumptionRequest,
        listener: RequestsListener<StoreConsumptionResponse>,
        retry: () -> Unit
    ) {
        val request = StoreConsumptionRequest(AuthHash)
        request.consumptionDetail = store
        wrapp(appApi.getConsumptionDetailInstances(request), listener, retry) { response ->
            if (response?.code() == 200) {
                response?.body()?.response?.content?.store = store.loja
                listener.onSuccess(response.body())
            } else {
                val response = StoreConsumptionResponse()
                response.response = StoreConsumptionResponse.Response()
                response.response?.statusCode = "204"
                response.response?.statusMessage = "No Content"
                response.response?.content = StoreConsumptionResponse.Response.Content()
                response.response?.content?.store = store.loja
                response.response?.content?.consumptionDetail = ArrayList()
                listener.onSuccess(response)
            }
        }
    }


    /**
     * The warehouse list goes to the listener as it is and may be null.
     */
    fun getWarehouseList(
        storeID: Int, listener: RequestsListener<List<Warehouse>>,
        retry: () -> Unit,
    ) {
        val request = WarehouseRequest(AuthHash, WarehouseReq(storeID))
        wrapp(appApi.getWareHouseList(request), listener, retry) { response ->
            listener.onSuccess(response?.body()?.response?.content?.warehouse)
        }

    }

    /**
     * The family list goes to the listener as it is and may be null.
     */
    fun getFamiliesListInStore(
        idLoja: Int,
        listener: RequestsListener<List<Family>>,
        retry: () -> Unit,
    ) {
        val request = FamiliasRequest(AuthHash, FamilyReq(idLoja))
        wrapp(appApi.getFamiliesListInStore(request), listener, retry) { response ->
            listener.onSuccess(response?.body()?.response?.content?.family)
        }

    }

    /**
     * The category list goes to the listener as it is and may be null.
     */
    fun getCategoryList(
        idLoja: Int,
        listener: RequestsListener<List<Category>>,
        retry: () -> Unit,
    ) {
        val request = CategoryRequest(AuthHash, CategoryReq(idLoja))
        wrapp(appApi.getCategoryListInStore(request), listener, retry) { response ->
            listener.onSuccess(response?.body()?.response?.content?.category)
        }

    }

    /**
     * The retry closure calls this method again with the same arguments, so a repeated request is
     * rebuilt with the AuthHash set by the new login.
     */
    fun getInstanceFromWarehouseFamilies(
        store: Int, warehouse: Int?, family: Int?, subFamily: Int?,
        listener: RequestsListener<List<Productstock>>,
    ) {

        // The order of the arguments here is warehouse, family, store, then subFamily.
        val request = WareHouseFamiliesRequest(
            AuthHash,
            ProductstockFamilyRequest(warehouse, family, store, subFamily)
        )
        wrapp(
            appApi.getInstanceFromWarehouseFamilies(request), listener,
            { getInstanceFromWarehouseFamilies(store, warehouse, family, subFamily, listener) },
            { response ->
                listener.onSuccess(response?.body()?.response?.content?.productstock)
            })

    }

    /**
     * The retry closure calls this method again, so a repeat picks up the current AuthHash.
     */
    fun getInstanceFromWarehouseCategories(
        store: Int, warehouse: Int?, category: Int?, subCategory: Int?,
        listener: RequestsListener<List<Productstock>>,
    ) {
        // The order of the arguments here is warehouse, category, store, then subCategory.
        val request = WarehouseCategoryRequest(
            AuthHash,
            ProductStockRequest(warehouse, category, store, subCategory)
        )
        wrapp(
            appApi.getInstanceFromWarehouseCategories(request), listener,
            { getInstanceFromWarehouseCategories(store, warehouse, category, subCategory, listener) },
            { response ->
                listener.onSuccess(response?.body()?.response?.content?.productstock)
            })

    }


    /**
     * The date is formatted from currentDate when the request is built, so a later change to
     * currentDate affects only later calls.
     */
    fun getSalesOfDay(
        lojaId: Int,
        listener: RequestsListener<List<SalesDay>>,
        retryCallStack: () -> Unit,
    ) {

        val request = SalesDayRequest(
            AuthHash,
            SalesdayReq(lojaId, Utils.getDateString(ApiController.currentDate))
        )
        wrapp(appApi.getSalesdayByDate(request), listener, retryCallStack)
        { response ->
            listener.onSuccess(response?.body()?.response?.content?.salesday)
        }
    }


    /**
     * Takes the store id as a String, unlike the Int store ids of the other calls, and uses
     * currentDate as the date.
     */
    fun getSalesSessionsByDate(
        lojaId: String,
        listener: RequestsListener<List<SalesSession>>,
        retryCallStack: () -> Unit,
    ) {
        val request = SalesSessionsByDateRequest(
            AuthHash,
            SalesSessionReq(lojaId, Utils.getDateString(ApiController.currentDate))
        )

        wrapp(appApi.getSalesSessionsByDate(request), listener, retryCallStack) { response ->
            listener.onSuccess(response?.body()?.response?.content?.salesSession)
        }
    }

    /**
     * The lock covers building and enqueueing only; the store code comes from selectedStore and
     * the date from currentDate.
     */
    @Synchronized
    fun getMenusFromStore(
        selectedStore: Store,
        listener: RequestsListener<StoreM?>,
        retryCallStack: () -> Unit,
    ) {
        val request = StoreRequest()
        request.codigo = selectedStore.codigo
        request.data = Utils.getDateString(ApiController.currentDate)
        val storeRequest = StoreSalesRequest(AuthHash, request)
        wrapp(appApi.getMenusFromStore(storeRequest), listener, retryCallStack) { response ->
            listener.onSuccess(response?.body()?.response?.content?.store)
        }
    }

    /**
     * Pesquisa por palavra-chave ou código do produto nos produtos da faturação
     */
    fun freeProductsQuery(
        freeQuery: String,
        listener: RequestsListener<List<ProductSearchValue>>,
        retryCallStack: () -> Unit,
    ) {
        // The free text is sent as typed; the listener gets the product list, which may be null.
        val query = ProductSearchQuery(AuthHash, ProductQuery(freeQuery))

        wrapp(appApi.getProductsWithFreeQuery(query), listener, retryCallStack) { response ->
            listener.onSuccess(response?.body()?.response?.content?.product)
        }
    }

    /**
     * Gets the stores that have the given product code
     */
    fun getStoresWithProductCode(
        productCode: Int,
        listener: RequestsListener<List<StoresOfProduct>>,
        retryCallStack: () -> Unit
    ) {
        val request = StoresOfProductRequest(AuthHash, ProductCode(productCode))

        // A null body fails with a fixed message; a body whose content is missing still reaches
        // onSuccess as null.
        wrapp(appApi.getStoresWithProductCode(request), listener, retryCallStack) { response ->
            if (response.body() == null) {
                listener.onFailure("Sem dados disponíveis.")
            } else {
                listener.onSuccess(response.body()?.response?.content?.storesWithProduct)
            }
        }
    }

    fun getDetailsOfProduct(
        productCode: Int,
        codigoLoja: Int,
        uidCaracteristica: Int,
        listener: RequestsListener<DetailsOfProduct?>,
        retryCallStack: () -> Unit
    ) {
        val request = DetailsOfProductRequest(
            AuthHash,
            DetailsOfProductReq(productCode, codigoLoja, uidCaracteristica)
        )

        // A null body fails with a fixed message; otherwise the product, possibly null, goes to
        // onSuccess.
        wrapp(appApi.getProductDetail(request), listener, retryCallStack) { response ->
            if (response.body() == null) {
                listener.onFailure("Sem dados disponíveis.")
            } else {
                listener.onSuccess(response.body()?.response?.content?.product)
            }
        }

    }

    fun makeWeekSalesRequest(
        lojas: List<Int?>,
        listener: RequestsListener<List<WeekSalesResponse.Response.Content.Store?>?>,
        retry: () -> Unit
    ) {
        // This request does not go through wrapp, so there is no connectivity check and
        // WeekSalesCallback handles the response directly.
        val currentDateAsString = ApiController.currentDateAsString
        // Null store ids are dropped, so [1, null, 3] sends [1, 3] as a single store entry with
        // the current date.
        val request = WeekSalesRequest(AuthHash, listOf(WeekSalesRequest.Store(currentDateAsString, lojas.filterNotNull())))

        appApi.getPreviousWeekSales(request).enqueue(WeekSalesCallback(listener, retry))
    }

    /**
     * Faz pedido para devolver lista de movimentos de cartões pré-pagos
     * É sobre o dia guardado em "currentDate" que os detalhes são pedidos ao Backend.
     */
    fun getPrepaidCardMovements(
        loja: Int,
        listener: RequestsListener<List<CardMovementResponse.Response.Content.Cardmovement?>>
    ) {
        // The date comes from currentDate, and the store id is sent as a string.
        val currentDateAsString = ApiController.currentDateAsString
        val request = CardMovementRequest(AuthHash,
            CardMovementRequest.Cardsmovements(currentDateAsString, loja.toString()) )

        // The retry closure calls this method again, so the repeated request is rebuilt with the
        // current AuthHash and date.
        wrapp(appApi.getPrepaidCardMovements(request), listener, { getPrepaidCardMovements(loja, listener) }) { response ->
            if (response.body() == null) {
                listener.onFailure("Sem dados disponíveis.")
            } else {
                // A missing movement list becomes an empty list, so onSuccess never receives null
                // from this branch.
                val cardmovement = response.body()?.response?.content?.cardmovement ?: listOf()
                listener.onSuccess(cardmovement)
            }
        }
    }

    /*
            * Função que faz o pedido ao Backend para recuperar a informação referente ao consumo interno
            * A Data do filtro vai ser a data definida em "currentDate"
    **/
    fun getInternalConsumption(
        codigo: Int,
        requestsListener: RequestsListener<List<InternalConsumptionResponse.Response.Content.InternalConsumption>>
    ) {
        val currentDateAsString = ApiController.currentDateAsString

        // A single store code is sent as a one-element list together with currentDate.
        val request = InternalConsumptionRequest(AuthHash,
            InternalConsumptionRequest.Document(currentDateAsString, listOf(codigo)))

        // The retry closure calls this method again with the same listener; a missing document
        // list still reaches onSuccess as null.
        wrapp(appApi.getInternalConsumption(request), requestsListener, { getInternalConsumption(codigo, requestsListener) } ) { response ->
            if (response.body() == null) {
                requestsListener.onFailure("Sem dados disponíveis.")
            } else {
                requestsListener.onSuccess(response.body()?.response?.content?.document)
            }
        }
    }

    fun getMonthlyBillInstances(
        lojas: List<Int>, listener: RequestsListener<List<MonthTotal>>,
        retry: () -> Unit
    ) {
        // Unlike the other document requests, this one carries only the store list and no date.
        val request = MonthlyBillRequest(AuthHash, MonthlyBillRequest.Document( lojas))
        wrapp(appApi.getMonthlyBillInstances(request), listener, retry) { response ->
            if (response.body() == null) {
                listener.onFailure("Sem dados disponíveis.")
            } else {
                // A missing monthTotals list becomes an empty list before it reaches the listener.
                val monthTotals = response.body()?.response?.content?.monthTotals ?: listOf()
                listener.onSuccess(monthTotals)
            }
        }
    }





    /**
     * Recomputed from currentDate on every read, so it always reflects the latest login or date
     * change.
     */
    val currentDateAsString: String
        get() {
            return Utils.getDateString(currentDate)
        }

}
