/*
 * Loads the per-family sales of one store for the date held in ApiController.currentDate and turns
 * them into a three-column ReportsDataset with a totals summary. fetchDataForStore builds the
 * request and hands an anonymous RequestsListener to ApiController. On success, that listener runs
 * parseResponseSingleStore and passes the dataset on; on failure, it forwards the error string
 * unchanged.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamiliesResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportFamiliesController : ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(
        store: Store,
        listener: OnDataFetched<ReportsDataset>,
    ) {
        val storeRequest =
            StoreRequest().apply {
                codigo = store.codigo
                // The date is read each time a request is built, so a re-run picks up whatever
                // currentDate holds at that moment.
                data = Utils.getDateString(ApiController.currentDate)
            }

        ApiController.getFamiliesSalesInDate(
            storeRequest,
            object : RequestsListener<StoreSalesFamiliesResponse> {
                override fun onSuccess(response: StoreSalesFamiliesResponse?) {
                    val reportsDataset = parseResponseSingleStore(response)
                    listener.onSuccess(reportsDataset)
                }

                override fun onFailure(error: String) {
                    listener.onFailure(error)
                }
            },
        ) {
            // This trailing lambda, handed to ApiController, restarts the whole fetch with the
            // same store and listener, rebuilding the request; ApiController decides when it runs.
            fetchDataForStore(store, listener)
        }
    }

    private fun parseResponseSingleStore(response: StoreSalesFamiliesResponse?): ReportsDataset {
        val reportsDataset = ReportsDataset()

        with(reportsDataset) {
            setHeaders(
                R.string.ReportSalesDesignacao,
                R.string.ReportSalesQtd,
                R.string.ReportSalesValor,
            )

            var totalQuantity = 0f
            var totalValue = 0f

            // If the response or any link in this chain is null, no rows are added, but the
            // summary is still set, with zero totals. Totals add the raw qtd and total values
            // rather than the formatted strings; e.g. families with qtd 2 and 3 and totals 4.5 and
            // 1.25 give a summary of 5 and 5.75.
            response
                ?.response
                ?.content
                ?.store
                ?.familiesSales
                ?.forEach { productSale ->
                    addRow(
                        field1 = productSale.descricao ?: "",
                        field2 = productSale.qtd.formatOrEmpty(),
                        field3 = productSale.total.formatOrEmpty(),
                        extraInfo = null,
                        id = productSale.codigo,
                    )

                    totalQuantity += productSale.qtd
                    totalValue += productSale.total
                }

            setSummary(
                sumField1 = R.string.ReportSalesTotal,
                sumField2 = totalQuantity,
                sumField3 = totalValue,
            )
        }

        return reportsDataset
    }
}
