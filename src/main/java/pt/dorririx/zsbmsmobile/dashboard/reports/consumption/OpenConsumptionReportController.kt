/*
 * Builds a consumption report for one store. It sends a request with the store code and the API
 * controller's current date. It then turns the returned consumption lines into a dataset with one
 * row per table, holding that table's lines as child rows. The parsed dataset goes to the caller's
 * listener on success, and the error string is passed through on failure. A null response still
 * yields a dataset with headers, no rows and zero totals.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.consumption

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.ConsumptionRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreConsumptionResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class OpenConsumptionReportController : ControllerInterface<ReportsDataset> {

    override fun fetchDataForStore(store: Store, listener: OnDataFetched<ReportsDataset>) {

        val request = ConsumptionRequest().apply {
            loja = store.codigo
            data =  Utils.getDateString(ApiController.currentDate)
        }

        ApiController.getConsumptionDetail(
            request,
            object : RequestsListener<StoreConsumptionResponse> {

                override fun onSuccess(response: StoreConsumptionResponse?) {
                    listener.onSuccess(parseResponseSingleStore(response))
                }

                override fun onFailure(error: String) {
                    listener.onFailure(error)
                }
            }
        ) { fetchDataForStore(store, listener) } // retried by the API controller when needed
    }

    private fun parseResponseSingleStore(
        response: StoreConsumptionResponse?
    ): ReportsDataset {

        val dataset = ReportsDataset()

        // Sorting by mesa first means groupBy, which keeps first-appearance order, emits tables in
        // ascending order. Row ids 0, 1, 2… therefore follow table order.
        val details = response?.response?.content?.consumptionDetail?.sortedBy{it.mesa}


        var totalQtd = 0f; var totalVal = 0f

        dataset.setHeaders(R.string.ReportConsumptionDesignacao, R.string.qtd, R.string.ReportSalesValor)
        // Each sum is taken as Double and converted back to Float. When details is null, both
        // totals stay 0.
        totalQtd = details?.sumOf { it.qtd.toDouble() }?.toFloat() ?: 0f
        totalVal = details?.sumOf { it.valor.toDouble() }?.toFloat() ?: 0f

        // one row per table, with its consumption lines as child rows
        val rows = details?.groupBy { it.mesa }?.entries?.mapIndexed { i, (mesa, tableDetails) ->
            ReportsDataset.Row(
                mesa.toString(),
                tableDetails.sumOf { it.qtd.toDouble() }.formatOrEmpty(),
                tableDetails.sumOf { it.valor.toDouble() }.formatOrEmpty(),
                extraRows = tableDetails.map { ReportsDataset.Row(
                    it.descricao, it.qtd.formatOrEmpty(), it.valor.formatOrEmpty(), id = 0)
            }.toMutableList(),
                id = i
            )
        }
        // Null details gives an empty list, so rows is never null.
        dataset.rows = rows?.toMutableList() ?: mutableListOf()
        // The summary uses the grand totals across all tables, not any single table's sums.
        dataset.setSummary(R.string.totais, totalQtd, totalVal)

        return dataset
    }
}
