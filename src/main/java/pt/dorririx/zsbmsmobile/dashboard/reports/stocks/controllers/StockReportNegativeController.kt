/*
 * Requests the items with negative stock for one store and warehouse and builds a two-column
 * ReportsDataset of designation and stock. fetchDataForStore sends a StockRequest built from the
 * store code and warehouse. Its listener hands the dataset from processResponseSingleStore, or the
 * error string, on to the caller's OnDataFetched listener.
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

class StockReportNegativeController : StocksControllerInterface<ReportsDataset> {

    override fun fetchDataForStore(store: Store, armazem: Int, listener: OnDataFetched<ReportsDataset>) {

        val request = StockRequest(store.codigo, armazem)

        ApiController.getStocksNegative(request, object : RequestsListener<StoreStocksResponse> {
            override fun onSuccess(response: StoreStocksResponse?) {
                val data = processResponseSingleStore(response)
                listener.onSuccess(data)
            }

            override fun onFailure(error: String) {
                listener.onFailure(error)
            }
        }) {
            // Whenever ApiController invokes this trailing lambda, the whole fetch runs again with
            // the same store, warehouse and listener.
            this.fetchDataForStore(store, armazem, listener)
        }
    }

    private fun processResponseSingleStore(response: StoreStocksResponse?): ReportsDataset {

        val dataset = ReportsDataset()

        dataset.setHeaders(
            R.string.ReportSalesDesignacao,
            R.string.ReportStocksTotal
        )

        // The total is summed from the raw float stock values, so it does not depend on how the
        // cells are formatted.
        var storeTotal = 0.0f

        // A null at any step of the response chain skips the loop and leaves a dataset with a
        // total of 0.
        response?.response?.content?.productStock?.let {
            var rowNo = 0

            for (value in it) {

                // Each row has two cells to match the two headers. Its extraInfo carries only the
                // characteristic text and its uid, and ids run from 0 in response order.
                dataset.addRow(
                    value.descricao,
                    value.stock.formatOrEmpty(),
                    extraInfo = listOf(
                        value.caracteristica,
                        value.uid_caracteristica.toString()
                    ),
                    id = rowNo
                )

                storeTotal += value.stock
                rowNo++
            }
        }

        // Unlike the four-column reports, there are no placeholder nulls here, because the total
        // is the only value after the label.
        dataset.setSummary(R.string.ReportSalesTotal, storeTotal)

        return dataset
    }
}
