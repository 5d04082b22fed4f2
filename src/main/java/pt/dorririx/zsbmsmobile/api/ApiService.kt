/*
 * Declares the Retrofit HTTP endpoints the app calls, one abstract method per server route. Every
 * method is a POST whose single @Body argument is serialized by the Retrofit instance's converter,
 * and whose reply is parsed into the declared response class. A method only builds a Call. Nothing
 * is sent until the caller runs execute() or enqueue(), and a Call runs once, so a retry needs
 * clone(). Paths are relative and resolve against the base URL of the Retrofit builder that
 * creates this interface.
 */
package pt.dorririx.zsbmsmobile.api

import pt.dorririx.zsbmsmobile.api.models.cardsmovements.CardMovementResponse
import pt.dorririx.zsbmsmobile.api.models.categorias.CategoryRequest
import pt.dorririx.zsbmsmobile.api.models.categorias.CategoryResponse
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProductRequest
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProductResponse
import pt.dorririx.zsbmsmobile.api.models.familias.FamiliasRequest
import pt.dorririx.zsbmsmobile.api.models.familias.FamiliasResponse
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchQuery
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchResponse
import pt.dorririx.zsbmsmobile.api.models.salesmenu.SalesMenusResponse
import pt.dorririx.zsbmsmobile.api.models.salessessionbydate.SalesSessionsByDateRequest
import pt.dorririx.zsbmsmobile.api.models.salessessionbydate.SalesSessionsByDateResponse
import pt.dorririx.zsbmsmobile.api.models.salessessionbyday.SalesDayRequest
import pt.dorririx.zsbmsmobile.api.models.salessessionbyday.SalesDayResponse
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.StoresOfProductRequest
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.StoresOfProductResponse
import pt.dorririx.zsbmsmobile.api.models.warehouse.WareHouseFamiliesRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseCategoriesResponse
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseCategoryRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseFamiliesResponse
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseRequest
import pt.dorririx.zsbmsmobile.api.models.warehouse.WarehouseResponse
import pt.dorririx.zsbmsmobile.api.requests.CardMovementRequest
import pt.dorririx.zsbmsmobile.api.requests.InternalConsumptionRequest
import pt.dorririx.zsbmsmobile.api.requests.MonthlyBillRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreCardsRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreConsumptionRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreSalesRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreStocksRequest
import pt.dorririx.zsbmsmobile.api.requests.StoreValuesRequest
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.requests.WeekSalesRequest
import pt.dorririx.zsbmsmobile.api.responses.InternalConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.api.responses.MonthlyBillResponse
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

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit generates the implementation at runtime through Retrofit.create, so every method added
 * here needs an HTTP annotation and a return type its call adapter supports, such as Call.
 */
interface ApiService {

    @POST("auth/authenticate")
    fun authenticate( @Body request : UserRequest?): Call<LoginResponse>

    @POST("products/getStores")
    fun getStoresWithProductCode( @Body request : StoresOfProductRequest): Call<StoresOfProductResponse>

    @POST("products/getPricesInStore")
    fun getProductDetail( @Body request : DetailsOfProductRequest): Call<DetailsOfProductResponse>

    @POST("families/getInstancesInStore")
    fun getFamiliesListInStore(@Body request: FamiliasRequest): Call<FamiliasResponse>

    @POST("categories/getInstancesInStore")
    fun getCategoryListInStore(@Body request: CategoryRequest): Call<CategoryResponse>

    @POST("productsearch/getInstances")
    fun getProductsWithFreeQuery(@Body request: ProductSearchQuery): Call<ProductSearchResponse>

    /**
     * The two cardsmovements routes share a path prefix but use unrelated request and response
     * classes, so their results cannot be handled by the same code path.
     */
    @POST("cardsmovements/getInstances")
    fun getCardMovements(@Body request: StoreCardsRequest): Call<StoreCardsResponse>

    @POST("cardsmovements/getPrepaidMovements")
    fun getPrepaidCardMovements(@Body request: CardMovementRequest): Call<CardMovementResponse>

    @POST("stores/getPreviousWeekSales")
    fun getPreviousWeekSales(@Body request: WeekSalesRequest): Call<WeekSalesResponse>

    @POST("stores/getInstancesWithValues")
    fun getInstancesWithValues(@Body request: StoreValuesRequest): Call<StoreValuesResponse>

    /**
     * This route and the eight stores sales routes below all take the same StoreSalesRequest. One
     * request object can therefore be reused across them, and only the path and the response class
     * change.
     */
    @POST("stores/getProductsSalesMenuInDate")
    fun getMenusFromStore(@Body request: StoreSalesRequest): Call<SalesMenusResponse>

    @POST("documents/getMonthyBillInstances")
    fun getMonthlyBillInstances(@Body request: MonthlyBillRequest): Call<MonthlyBillResponse>

    @POST("consumptionsdetails/getInstances")
    fun getConsumptionDetailInstances(@Body request: StoreConsumptionRequest): Call<StoreConsumptionResponse>

    /**
     * The full product sales list, the Top5 route and the top sales route all parse into
     * StoreSalesProductsResponse, so one handler can process any of the three.
     */
    @POST("stores/getProductsSalesInDate")
    fun getProductsSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesProductsResponse>

    @POST("stores/getFamiliesTypeSalesInDate")
    fun getFamilyTypesSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesFamilyTypesResponse>

    @POST("stores/getFamiliesSalesInDate")
    fun getFamiliesSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesFamiliesResponse>

    @POST("stores/getProductsTop5SalesInDate")
    fun getTop5ProductSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesProductsResponse>

    /**
     * Unlike the Top5 path, this path carries no count.
     */
    @POST("stores/getProductsTopSalesInDate")
    fun getTop10ProductSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesProductsResponse>

    @POST("stores/getOperatorSalesInDate")
    fun getOperatorSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesOperatorsResponse>

    @POST("stores/getSeriesSalesInDate")
    fun getSeriesSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesSeriesResponse>

    @POST("stores/getSubfamiliesSalesInDate")
    fun getSubFamiliesSalesInDate(@Body request: StoreSalesRequest): Call<StoreSalesSubFamiliesResponse>

    /**
     * The warehouse list, the warehouse families stock lookup and the warehouse categories stock
     * lookup each take a different request class, so a WarehouseRequest cannot be passed to the
     * two productstocks routes.
     */
    @POST("warehouses/getInstancesInStore")
    fun getWareHouseList(@Body request: WarehouseRequest): Call<WarehouseResponse>

    @POST("productstocks/getInstanceFromWarehouseFamilies")
    fun getInstanceFromWarehouseFamilies(@Body request: WareHouseFamiliesRequest): Call<WarehouseFamiliesResponse>

    @POST("productstocks/getInstanceFromWarehouseCategories")
    fun getInstanceFromWarehouseCategories(@Body request: WarehouseCategoryRequest): Call<WarehouseCategoriesResponse>

    /**
     * The four stock filter routes share StoreStocksRequest and StoreStocksResponse and differ
     * only in path. Switching between above minimum, below minimum, positive and negative stock
     * means calling a different method with the same request.
     */
    @POST("productstocks/getStocksAboveMinimum")
    fun getStocksAboveMinimum(@Body request: StoreStocksRequest): Call<StoreStocksResponse>

    @POST("productstocks/getStocksBelowMinimum")
    fun getStocksBelowMinimum(@Body request: StoreStocksRequest): Call<StoreStocksResponse>

    @POST("productstocks/getStocksPositive")
    fun getStocksPositive(@Body request: StoreStocksRequest): Call<StoreStocksResponse>

    @POST("productstocks/getStocksNegative")
    fun getStocksNegative(@Body request: StoreStocksRequest): Call<StoreStocksResponse>

    /**
     * This route sits under documents, not consumptionsdetails, and returns its own
     * InternalConsumptionResponse rather than StoreConsumptionResponse.
     */
    @POST("documents/getInternalConsumption")
    fun getInternalConsumption(@Body request: InternalConsumptionRequest): Call<InternalConsumptionResponse>

    /**
     * The sales day route and the sales sessions route each use their own request and response
     * classes from separate model packages, so the two results are parsed independently.
     */
    @POST("salesday/getSalesdayByDate")
    fun getSalesdayByDate(@Body request: SalesDayRequest): Call<SalesDayResponse>

    @POST("salessessions/getSalesSessionsByDate")
    fun getSalesSessionsByDate(@Body request: SalesSessionsByDateRequest): Call<SalesSessionsByDateResponse>

}
