/*
 * Requests the stock items below minimum for one store and warehouse and builds a four-column
 * ReportsDataset of designation, min, max and stock. fetchDataForStore wraps the store code and
 * warehouse in a StockRequest. Its listener turns a successful reply into the dataset through
 * processResponseSingleStore, then hands that dataset or the error string on to the caller's
 * OnDataFetched listener.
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

class StockReportBelowMinController : StocksControllerInterface<ReportsDataset> {

    override fun fetchDataForStore(store: Store, armazem: Int, listener: OnDataFetched<ReportsDataset>) {

        val request = StockRequest(store.codigo, armazem)

        ApiController.getStocksBelowMin(request, object : RequestsListener<StoreStocksResponse> {
            override fun onSuccess(response: StoreStocksResponse?) {
                val data = processResponseSingleStore(response)
                listener.onSuccess(data)
            }

            override fun onFailure(error: String) {
                listener.onFailure(error)
            }
        }) {
            // The trailing lambda restarts the same fetch with identical arguments and the same
            // listener whenever ApiController invokes it.
            this.fetchDataForStore(store, armazem, listener)
        }
    }

    private fun processResponseSingleStore(response: StoreStocksResponse?): ReportsDataset {

        val dataset = ReportsDataset()

        dataset.setHeaders(
            R.string.ReportSalesDesignacao,
            R.string.min,
            R.string.max,
            R.string.ReportStocksTotal
        )

        // Only the numeric stock values are summed, never the formatted strings shown in the
        // cells.
        var storeTotal = 0.0f

        // A null anywhere in the response chain leaves no rows, and the summary total stays 0.
        response?.response?.content?.productStock?.let {
            var rowNo = 0

            for (value in it) {

                // Each row's extraInfo holds the characteristic text, its uid and the product
                // code, in that order. Ids run 0, 1, 2… following response order.
                dataset.addRow(
                    value.descricao,
                    value.stkmin.formatOrEmpty(),
                    value.stkmax.formatOrEmpty(),
                    value.stock.formatOrEmpty(),
                    extraInfo = listOf(
                        value.caracteristica,
                        value.uid_caracteristica.toString(),
                        value.produto.toString()
                    ),
                    id = rowNo
                )

                storeTotal += value.stock
                rowNo++
            }
        }

        // The min and max summary slots are null so that the total sits in the stock column.
        dataset.setSummary(R.string.ReportSalesTotal, null, null, storeTotal)

        return dataset
    }
}
