/*
 * Wraps callback-based report sources in suspend functions, so callers await a NetworkResource
 * Success or Failure, or a nullable code, instead of handling listeners. Each public method either
 * picks a report controller from a category enum or calls WarehouseDataCache or ApiController
 * directly. It then parks the coroutine with suspendCoroutine until onSuccess or onFailure resumes
 * it. Several methods reshape the payload on the way back: table numbers become labelled
 * descriptions, day closures and sessions become UISessionData, and card movements and internal
 * consumption become ReportsDataset rows with headers. The class holds no fields, and each call
 * builds its own controller, so calls do not share state.
 */
package pt.dorririx.zsbmsmobile.dashboard.repository

import android.app.Application

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.cardsmovements.CardMovementResponse
import pt.dorririx.zsbmsmobile.api.models.categorias.Category
import pt.dorririx.zsbmsmobile.api.models.familias.Family
import pt.dorririx.zsbmsmobile.api.models.salessessionbyday.SalesDay
import pt.dorririx.zsbmsmobile.api.models.salessessionbydate.SalesSession
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.api.responses.InternalConsumptionResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.StocksControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.cards.CardReportController
import pt.dorririx.zsbmsmobile.dashboard.reports.consumption.OpenConsumptionReportController
import pt.dorririx.zsbmsmobile.dashboard.reports.data.FamilyOrCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UISessionData
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.ClosureCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.SaleCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.StockCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportFamiliesController
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportFamilyTypes
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportMenusController
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportOperators
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportProductsController
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportSeries
import pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers.SalesReportSubFamilies
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.WarehouseDataCache
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers.StockReportAboveMinController
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers.StockReportBelowMinController
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers.StockReportController
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers.StockReportNegativeController
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers.StockReportPositiveController
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class RemoteRepository {

    /**
     * Chooses one sales controller per SaleCategory and suspends until that controller reports
     * back through OnDataFetched.
     */
    suspend fun getSalesData(option: SaleCategory, store: Store): NetworkResource<ReportsDataset> {

        // The type is nullable only so that SaleCategory.None can yield no controller; every other
        // entry maps to exactly one controller class.
        val controller: ControllerInterface<ReportsDataset>? =
            when (option) {
                SaleCategory.Produtos -> SalesReportProductsController()
                SaleCategory.Empregados -> SalesReportOperators()
                SaleCategory.Familias -> SalesReportFamiliesController()
                SaleCategory.SubFamilias -> SalesReportSubFamilies()
                SaleCategory.Series -> SalesReportSeries()
                SaleCategory.TiposFamilias -> SalesReportFamilyTypes()
                SaleCategory.Menus-> SalesReportMenusController()
                SaleCategory.None -> null
            }

        // Returning here means SaleCategory.None never reaches the network and resolves at once to
        // a Failure carrying the "Invalid selection!" message.
        if(controller == null)
            return NetworkResource.Failure(Exception("Invalid selection!"))

        // suspendCoroutine bridges the listener into the suspend call: the caller stays suspended
        // until one of the two callbacks resumes the continuation with Success or Failure.
        return suspendCoroutine { continuation ->
            controller.fetchDataForStore(store, object : OnDataFetched<ReportsDataset> {
                override fun onSuccess(data: ReportsDataset) {
                    continuation.resume(NetworkResource.Success(data))
                }

                override fun onFailure(error: String) {
                    // The string error from the controller is wrapped in an Exception, so every
                    // failure path in this class carries the same Failure shape.
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }
    }

    /**
     * There is no selection step here: a fresh CardReportController is used for every call, and
     * its dataset is passed through unchanged.
     */
    suspend fun getCardsData(store: Store): NetworkResource<ReportsDataset> {
        val controller = CardReportController()

        return suspendCoroutine { continuation ->
            controller.fetchDataForStore(store, object : OnDataFetched<ReportsDataset> {
                override fun onSuccess(data: ReportsDataset) {
                    continuation.resume(NetworkResource.Success(data))
                }

                override fun onFailure(error: String) {
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }
    }

    /**
     * Uses the same bridge as the other report methods, but the first column of each row is
     * rewritten before resuming; app is needed only to read the label strings used by
     * getMesaDescription.
     */
    suspend fun getOpenConsumptionData(store: Store, app: Application): NetworkResource<ReportsDataset> {
        val controller = OpenConsumptionReportController()

        return suspendCoroutine { continuation ->
            controller.fetchDataForStore(store, object : OnDataFetched<ReportsDataset> {
                override fun onSuccess(data: ReportsDataset) {
                    // Each row is rebuilt with field1 turned into a label. A value that is not a
                    // whole number, such as "" or "12a", becomes 0 and is shown as the
                    // ReportConsumptionMesa label followed by 0.
                    val mappedList = data.rows.map { row ->
                        ReportsDataset.Row(
                            field1 = getMesaDescription(row.field1.toIntOrNull()?:0, app),
                            field2 = row.field2,
                            field3 = row.field3,
                            extraRows = row.extraRows,
                            id = row.id
                        )
                    }

                    // The mapped rows are stored back into the same dataset object, and
                    // originalRows is given the mapped rows too, so both hold labelled values
                    // rather than raw numbers.
                    data.rows = mappedList.toMutableList()
                    data.originalRows = data.rows

                    continuation.resume(NetworkResource.Success(data))
                }

                override fun onFailure(error: String) {
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }
    }

    /**
     * Splits the number into ranges checked in order and subtracts each range's base. For example,
     * 999 gives the ReportConsumptionMesa label and 999, 1050 gives ReportConsumptionBalcao and
     * 50, 1100 gives ReportConsumptionEspaco and 0, and 2005 gives ReportConsumptionCartao and 5.
     * Negative numbers fall into the first branch and keep their sign.
     */
    private fun getMesaDescription(mesa: Int, app: Application): String {
        return if (mesa < 1000) app.getString(R.string.ReportConsumptionMesa) + " "+ mesa
        else if (mesa < 1100) app.getString(R.string.ReportConsumptionBalcao) + " "+ (mesa - 1000)
        else if (mesa < 2000) app.getString(R.string.ReportConsumptionEspaco) + " "+ (mesa - 1100)
        else app.getString(R.string.ReportConsumptionCartao) + " "+ (mesa - 2000)
    }

    /**
     * The list comes from WarehouseDataCache, and a null list is passed on as an empty one.
     */
    suspend fun getWarehouseList(store: Store): NetworkResource<List<Warehouse>> {

        // The cache is looked up by store.codigo, and an error string from it becomes a Failure
        // wrapping an Exception.
        return suspendCoroutine { continuation ->
            WarehouseDataCache.getWarehouseListForStore(store.codigo, object: RequestsListener<List<Warehouse>> {
                override fun onSuccess(response: List<Warehouse>?) {
                    continuation.resume(NetworkResource.Success(response.orEmpty()))
                }

                override fun onFailure(error: String) {
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }
    }

    /**
     * Returns only the code of the first family in the cache's list. A failure, a null list and an
     * empty list all give null, so callers cannot tell an error from a store with no families.
     */
    suspend fun getFirstFamilyCode(store: Store): Int? = suspendCoroutine { continuation ->
        WarehouseDataCache.getFamiliesListInStore(store.codigo, object : RequestsListener<List<Family>> {
            override fun onSuccess(response: List<Family>?) {
                continuation.resume(response?.firstOrNull()?.codigo)
            }

            override fun onFailure(error: String) {
                continuation.resume(null)
            }
        })
    }

    /**
     * Follows the same pattern as getFirstFamilyCode but reads categoryId from the first Category;
     * errors and empty results both resume with null.
     */
    suspend fun getFirstCategoryCode(store: Store): Int? = suspendCoroutine { continuation ->
        WarehouseDataCache.getCategoryList(store.codigo, object : RequestsListener<List<Category>> {
            override fun onSuccess(response: List<Category>?) {
                continuation.resume(response?.firstOrNull()?.categoryId)
            }

            override fun onFailure(error: String) {
                continuation.resume(null)
            }
        })
    }

    /**
     * warehouseCode goes to whichever controller is chosen, while famOrCat is needed only by the
     * Stocks category.
     */
    suspend fun getStocksData(category: StockCategory, store: Store, warehouseCode: Int, famOrCat: FamilyOrCategory?): NetworkResource<ReportsDataset> {
        val controller: StocksControllerInterface<ReportsDataset>? =
            when (category) {
                StockCategory.Positive -> StockReportPositiveController()
                StockCategory.Negative -> StockReportNegativeController()
                StockCategory.AboveMin -> StockReportAboveMinController()
                StockCategory.BellowMin -> StockReportBelowMinController()
                // StockCategory.Stocks without a family or category yields no controller, so it
                // ends in the same Failure as StockCategory.None.
                StockCategory.Stocks -> if (famOrCat != null) StockReportController(famOrCat) else null
                StockCategory.None -> null
            }

        if (controller == null)
            // The category name is appended to the message, so a call with Stocks and a null
            // famOrCat fails with a message ending in "Stocks" and makes no request.
            return NetworkResource.Failure(Exception("Invalid Stock Category Selected! ${category.name}"))

        return suspendCoroutine { continuation ->
            controller.fetchDataForStore(store, warehouseCode, object : OnDataFetched<ReportsDataset> {
                override fun onSuccess(data: ReportsDataset) {
                    continuation.resume(NetworkResource.Success(data))
                }
                override fun onFailure(error: String) {
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }
    }

    /**
     * The continuation is handed to one of two helpers, which resume it themselves from their
     * request callbacks. Both helpers produce the same UISessionData list, so callers handle days
     * and sessions alike.
     */
    suspend fun getSessionData(store: Store, category: ClosureCategory): NetworkResource<List<UISessionData>> {
        return suspendCoroutine { continuation ->
            when (category) {
                ClosureCategory.Day -> getClosuresOfDay(store, continuation)
                ClosureCategory.Session -> getSessionsOfDay(store, continuation)
            }
        }
    }

    /**
     * Maps the day's closures to UISessionData. Numeric fields go through formatOrEmpty, a null
     * number or closing date becomes an empty string, and the two balance fields are always left
     * empty.
     */
    private fun getClosuresOfDay(store: Store, continuation: Continuation<NetworkResource<List<UISessionData>>>) {
        // The retryCallStack lambda repeats this same call with the same continuation, so a
        // retried request still resumes the coroutine that getSessionData suspended.
        ApiController.getSalesOfDay(store.codigo, object : RequestsListener<List<SalesDay>> {
            override fun onSuccess(response: List<SalesDay>?) {
                // A null response gives an empty list inside Success, so an empty result is not
                // reported as a failure.
                val list = response.orEmpty().map { day ->
                    UISessionData(
                        sessionNumber = day.numordem?.toString() ?: "",
                        openDate = day.dataopen,
                        closeDate = day.dataclose ?: "",
                        openedBy = day.opencx,
                        closedBy = day.closecx,
                        cashIn = day.entradascx.formatOrEmpty(),
                        cashOut = day.saidascx.formatOrEmpty(),
                        startBalance = "",
                        endBalance = "",
                        movements = day.movimento.formatOrEmpty()
                    )
                }
                continuation.resume(NetworkResource.Success(list))
            }

            override fun onFailure(error: String) {
                continuation.resume(NetworkResource.Failure(Exception(error)))
            }
        }, retryCallStack = {
            getClosuresOfDay(store, continuation)
        })
    }

    /**
     * Works like getClosuresOfDay but uses the session endpoint, which takes the store code as a
     * String. Session values are copied as they are, and only a null closing date is replaced by
     * an empty string.
     */
    private fun getSessionsOfDay(store: Store, continuation: Continuation<NetworkResource<List<UISessionData>>>) {
        ApiController.getSalesSessionsByDate(store.codigo.toString(), object : RequestsListener<List<SalesSession>> {
            override fun onSuccess(response: List<SalesSession>?) {
                // A null response becomes an empty list, so a day with no sessions ends as Success
                // with nothing in it rather than as Failure.
                val list = response.orEmpty().map { session ->
                    UISessionData(
                        sessionNumber = session.numero,
                        openDate = session.dataopen,
                        closeDate = session.dataclose ?: "",
                        openedBy = session.opencx,
                        closedBy = session.closecx,
                        cashIn = session.entradascx,
                        cashOut = session.saidascx,
                        startBalance = session.saldoinicial,
                        endBalance = session.saldofinal,
                        movements = session.movimento
                    )
                }
                continuation.resume(NetworkResource.Success(list))
            }

            override fun onFailure(error: String) {
                continuation.resume(NetworkResource.Failure(Exception(error)))
            }
        }, retryCallStack = {
            getSessionsOfDay(store, continuation)
        })
    }

    /**
     * Builds a three-column card table directly from the API response instead of going through a
     * report controller.
     */
    suspend fun getCardsBalance(store: Store): NetworkResource<ReportsDataset> =
        suspendCoroutine { continuation ->
            ApiController.getPrepaidCardMovements(store.codigo, object : RequestsListener<List<CardMovementResponse.Response.Content.Cardmovement?>> {
                override fun onSuccess(response: List<CardMovementResponse.Response.Content.Cardmovement?>?) {
                    val dataset = ReportsDataset().apply {
                        setHeaders(
                            R.string.ReportCardsCard,
                            R.string.ReportCardsCarregado,
                            R.string.ReportCardsDescontado
                        )

                        // Null items and items with no date are skipped, but index still counts
                        // them, so the index passed to addRow follows the position in the
                        // response: for [dated, null, dated] the rows get 0 and 2. A null response
                        // leaves a dataset with headers and no rows.
                        response?.forEachIndexed { index, item ->
                            if (item?.date != null) {
                                // The three nulls leave the positions of addRow after the three
                                // text columns unset, and the response index is passed last.
                                addRow(
                                    item.cartao.toString(),
                                    item.saldoCarregado.formatOrEmpty(),
                                    item.saldoDescontado.formatOrEmpty(),
                                    null,
                                    null,
                                    null,
                                    index
                                )
                            }
                        }
                    }
                    continuation.resume(NetworkResource.Success(dataset))
                }

                override fun onFailure(error: String) {
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }

    /**
     * Builds a four-column table of internal consumption from the API response; unlike
     * getCardsBalance, it filters out no item.
     */
    suspend fun getInternalConsumptionData(store: Store): NetworkResource<ReportsDataset> =
        suspendCoroutine { continuation ->
            ApiController.getInternalConsumption(store.codigo, object : RequestsListener<List<InternalConsumptionResponse.Response.Content.InternalConsumption>> {
                override fun onSuccess(response: List<InternalConsumptionResponse.Response.Content.InternalConsumption>?) {
                    val dataset = ReportsDataset().apply {
                        setHeaders(
                            R.string.description,
                            R.string.qtd,
                            R.string.nome,
                            R.string.hora
                        )

                        // Each null field becomes an empty string, and qtd is turned into text
                        // only when it is present; a null response leaves only the headers.
                        response?.forEachIndexed { index, item ->
                            addRow(
                                item.descricao ?: "",
                                item.qtd?.toString() ?: "",
                                item.nome ?: "",
                                item.hora ?: "",
                                null,
                                null,
                                index
                            )
                        }
                    }
                    // Resumes with Success even when the response was null, so an empty table is
                    // not treated as an error.
                    continuation.resume(NetworkResource.Success(dataset))
                }

                override fun onFailure(error: String) {
                    continuation.resume(NetworkResource.Failure(Exception(error)))
                }
            })
        }
}
