/*
 * Requests the stock items above minimum for one store and warehouse and turns the reply into a
 * ReportsDataset with designation, min, max and stock columns. fetchDataForStore builds a
 * StockRequest from the store code and warehouse number. Its anonymous RequestsListener passes
 * either the built dataset or the error string straight to the caller's OnDataFetched listener.
 * processResponseSingleStore is only reached from onSuccess.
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

class StockReportAboveMinController : StocksControllerInterface<ReportsDataset> {

    override fun fetchDataForStore(store: Store, armazem: Int, listener: OnDataFetched<ReportsDataset>) {

        val request = StockRequest(store.codigo, armazem)

        ApiController.getStocksAboveMin(request, object : RequestsListener<StoreStocksResponse> {
            override fun onSuccess(response: StoreStocksResponse?) {
                val data = processResponseSingleStore(response)
                listener.onSuccess(data)
            }

            override fun onFailure(error: String) {
                listener.onFailure(error)
            }
        }) {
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

        // The total adds the raw float stock of each row rather than the formatted cell text, so
        // cell formatting never changes it.
        var storeTotal = 0.0f

        // If the response, its content or productStock is null, the loop is skipped and the
        // dataset has only headers and a summary total of 0.
        response?.response?.content?.productStock?.let {
            var rowNo = 0

            for (value in it) {

                // Row ids count up from 0 in response order. For three items they are 0, 1 and 2,
                // because rowNo only goes up after the row is added.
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

        // The two nulls fill the min and max positions, so the total lines up under the fourth
        // header.
        dataset.setSummary(R.string.ReportSalesTotal, null, null, storeTotal)

        return dataset
    }
}
