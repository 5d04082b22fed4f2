/*
 * Loads per-product sales of one store on the date in ApiController.currentDate and builds a
 * four-column ReportsDataset holding description, quantity, valor and total. fetchDataForStore
 * sends a StoreRequest holding the store code and that date. The anonymous listener turns a
 * successful response into a dataset with processResponse or forwards the error string. The
 * trailing lambda repeats the fetch with the same store and listener.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesProductsResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportProductsController : ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(
        store: Store,
        listener: OnDataFetched<ReportsDataset>,
    ) {
        val storeRequest =
            StoreRequest().apply {
                codigo = store.codigo
                // The date is read each time a request is built, so a re-run uses whatever
                // currentDate holds then.
                data = Utils.getDateString(ApiController.currentDate)
            }

        ApiController.getProductsSalesInDate(
            storeRequest,
            object : RequestsListener<StoreSalesProductsResponse> {
                override fun onSuccess(response: StoreSalesProductsResponse?) {
                    val reportsDataset = processResponse(response)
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

    private fun processResponse(response: StoreSalesProductsResponse?): ReportsDataset {
        val reportDataset = ReportsDataset()

        reportDataset.apply {
            setHeaders(
                R.string.ReportSalesDesignacao,
                R.string.ReportSalesQtd,
                R.string.ReportSalesSemIva,
                R.string.ReportSalesValor,
            )

            var totalQuantity = 0f
            var totalValueBeforeTaxes = 0f
            var total = 0f

            // With a null response or any null link in the chain, only the headers and a zero
            // summary remain. A null descricao shows as an empty label, extraInfo is null, and the
            // row id is the product code.
            response
                ?.response
                ?.content
                ?.store
                ?.productSales
                ?.forEach { productSale ->
                    addRow(
                        field1 = productSale.descricao ?: "",
                        field2 = productSale.qtd.formatOrEmpty(),
                        field3 = productSale.valor.formatOrEmpty(),
                        field4 = productSale.total.formatOrEmpty(),
                        extraInfo = null,
                        id = productSale.codigo,
                    )

                    // Three running sums are kept from the raw numbers; e.g. products with valor
                    // 8.0 and 4.0 and total 9.84 and 4.92 give summary values of 12.0 and about
                    // 14.76.
                    totalQuantity += productSale.qtd
                    totalValueBeforeTaxes += productSale.valor
                    total += productSale.total
                }

            // field 3 receives the sum of valor and field 4 receives the sum of total, matching how
            // the rows were filled.
            setSummary(
                sumField1 = R.string.ReportSalesTotal,
                sumField2 = totalQuantity,
                sumField3 = totalValueBeforeTaxes,
                sumField4 = total,
            )
        }

        return reportDataset
    }
}
