/*
 * Loads per-operator sales for one store on the date in ApiController.currentDate and builds a
 * three-column ReportsDataset of name, quantity and value, plus a totals summary.
 * fetchDataForStore sends a StoreRequest with the store code and that date. The anonymous listener
 * converts a successful response through processResponseSingleStore and forwards failures as the
 * raw error string. A re-run callback repeats the fetch with the same arguments.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesOperatorsResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportOperators : ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(
        store: Store,
        listener: OnDataFetched<ReportsDataset>,
    ) {
        val storeRequest =
            StoreRequest().apply {
                codigo = store.codigo
                data = Utils.getDateString(ApiController.currentDate)
            }

        ApiController.getOperatorSalesInDate(
            storeRequest,
            object : RequestsListener<StoreSalesOperatorsResponse> {
                override fun onSuccess(response: StoreSalesOperatorsResponse?) {
                    val reportsDataset = processResponseSingleStore(response)
                    listener.onSuccess(reportsDataset)
                }

                override fun onFailure(error: String) {
                    listener.onFailure(error)
                }
            },
        ) {
            fetchDataForStore(store, listener)
        }
    }

    /**
     * Returns the dataset built in the apply block; a null response or any null link in the chain
     * gives headers and a summary with zero totals, but no rows.
     */
    private fun processResponseSingleStore(response: StoreSalesOperatorsResponse?) =
        ReportsDataset().apply {
            setHeaders(
                R.string.ReportSalesDesignacao,
                R.string.ReportSalesQtd,
                R.string.ReportSalesValor,
            )

            var totalQuantity = 0f
            var totalValue = 0f

            // Each operator's codigo is used twice: as the row id and, as text, as the single
            // extra info entry. A null nome shows as an empty label.
            response
                ?.response
                ?.content
                ?.store
                ?.operatorSales
                ?.forEach { operatorSale ->
                    addRow(
                        field1 = operatorSale.nome ?: "",
                        field2 = operatorSale.qtd.formatOrEmpty(),
                        field3 = operatorSale.total.formatOrEmpty(),
                        extraInfo = listOf(operatorSale.codigo.toString()),
                        id = operatorSale.codigo,
                    )

                    // For example, two operators with qtd 4 and 6 and totals 10.0 and 2.5 yield a
                    // summary of 10 and 12.5.
                    totalQuantity += operatorSale.qtd
                    totalValue += operatorSale.total
                }

            setSummary(
                sumField1 = R.string.ReportSalesTotal,
                sumField2 = totalQuantity,
                sumField3 = totalValue,
            )
        }
}
