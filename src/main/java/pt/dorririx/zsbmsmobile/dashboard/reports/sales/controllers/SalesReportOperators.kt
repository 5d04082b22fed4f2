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

/**
 * Operator report: one row per operator for the current date, then a summary row.
 */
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
     * The expression body returns the dataset that apply fills in, so rows and summary are set
     * before it reaches the listener.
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

            response
                ?.response
                ?.content
                ?.store
                ?.operatorSales
                ?.forEach { operatorSale ->
                    addRow(
                        designation = operatorSale.nome ?: "",
                        quantity = Utils.formatOrEmpty(operatorSale.qtd),
                        value = Utils.formatOrEmpty(operatorSale.total),
                        tags = listOf(operatorSale.codigo.toString()),
                        objRef = operatorSale.codigo,
                    )

                    totalQuantity += operatorSale.qtd
                    totalValue += operatorSale.total
                }

            // With no operator list in the response, the summary shows zero quantity and value.
            setSummary(
                summaryHeader = R.string.ReportSalesTotal,
                quantity = totalQuantity,
                value = totalValue,
            )
        }
}
