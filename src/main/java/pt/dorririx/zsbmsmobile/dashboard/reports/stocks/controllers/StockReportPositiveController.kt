/*
 * Fetches positive stock for one store and warehouse from the API and turns it into a two-column
 * report dataset. fetchDataForStore builds a StockRequest and hands ApiController a listener. On
 * success, the raw response goes through processResponseSingleStore and the finished dataset is
 * passed to the caller's OnDataFetched. Failures forward only the error string. The retry lambda
 * re-runs the whole fetch with the same store, warehouse and listener.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StockRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreStocksResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.StocksControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class StockReportPositiveController : StocksControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(store: Store, armazem:Int, listener: OnDataFetched<ReportsDataset>) {
        val request = StockRequest(store.codigo, armazem)

        // Each retry calls fetchDataForStore again, so it sends a new request but reports to the
        // same listener.
        ApiController.getStocksPositive(
            request,
            object : RequestsListener<StoreStocksResponse> {
                override fun onSuccess(response: StoreStocksResponse?) {
                    // A null response or missing content still produces a dataset with headers and
                    // a summary of 0, because the parsing uses safe calls throughout.
                    val dataset = processResponseSingleStore(response)
                    listener.onSuccess(dataset)
                }

                override fun onFailure(error: String) {
                    listener.onFailure(error)
                }
            },
            retry = {
                fetchDataForStore(
                    store,
                    armazem,
                    listener
                )
            }
        )
    }

    /**
     * Builds the table in response order: the description and formatted stock become visible
     * columns, and the raw stock feeds the summary total.
     */
    private fun processResponseSingleStore(response: StoreStocksResponse?): ReportsDataset {
        val dataset = ReportsDataset()
        // Each row gets the next index (0, 1, 2, ...) as its id.
        var rowNo = 0
        var totalstock = 0.0f
        dataset.setHeaders(R.string.ReportSalesDesignacao, R.string.ReportStocksTotal)

        // extraInfo keeps caracteristica, descricao, produto and uid_caracteristica as strings in
        // that fixed order, so readers of it depend on those positions.
        response?.response?.content?.productStock?.forEach {
            dataset.addRow(
                it.descricao,
                it.stock.formatOrEmpty(),
                id = rowNo++,
                extraInfo = listOf(it.caracteristica,
                    it.descricao,
                    "${it.produto}",
                    "${it.uid_caracteristica}"
                )
            )

            // The summary adds the raw float stock, not the formatted text; for example, rows of
            // 2.5 and 4 give a summary of 6.5.
            totalstock += it.stock
        }

        dataset.setSummary(
            R.string.ReportSalesTotal,
            totalstock
        )

        return dataset
    }
}
