/*
 * Loads per-type family sales for one store on the date in ApiController.currentDate and converts
 * them into a three-column ReportsDataset with a totals summary. fetchDataForStore builds a
 * StoreRequest from the store code and that date. The anonymous RequestsListener either turns a
 * successful response into a dataset through processResponse or forwards the failure message to
 * the caller's listener.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamilyTypesResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportFamilyTypes : ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(
        store: Store,
        listener: OnDataFetched<ReportsDataset>,
    ) {
        val storeRequest =
            StoreRequest().apply {
                codigo = store.codigo
                data = Utils.getDateString(ApiController.currentDate)
            }

        ApiController.getFamilyTypesSalesInDate(
            storeRequest,
            object : RequestsListener<StoreSalesFamilyTypesResponse> {
                override fun onSuccess(response: StoreSalesFamilyTypesResponse?) {
                    val reportsDataset = processResponse(response)
                    listener.onSuccess(reportsDataset)
                }

                override fun onFailure(error: String) {
                    listener.onFailure(error)
                }
            },
        ) {
            // Passed to ApiController as a re-run callback: it repeats the fetch with the same
            // store and listener, building a fresh request and reading currentDate again.
            fetchDataForStore(store, listener)
        }
    }

    private fun processResponse(response: StoreSalesFamilyTypesResponse?): ReportsDataset {
        val reportsDataset = ReportsDataset()

        reportsDataset.apply {
            setHeaders(
                R.string.ReportSalesDesignacao,
                R.string.ReportSalesQtd,
                R.string.ReportSalesValor,
            )

            var totalQuantity = 0f
            var totalValue = 0f

            // A null response or any null link in the chain leaves the dataset with headers and a
            // zero summary only. Each row label joins the type and the description with " - ",
            // e.g. tipo "Bebidas" and descricao "Cafe" give "Bebidas - Cafe", while a blank tipo
            // such as "  " gives just "Cafe".
            response
                ?.response
                ?.content
                ?.store
                ?.familiesSales
                ?.forEachIndexed { index, productSale ->
                    val typeDescription =
                        if (productSale.tipo.isBlank()) "" else "${productSale.tipo} - "

                    // id is the row's position in the response list, not a code from the data.
                    // The type is always kept as a tag, even when blank.
                    addRow(
                        field1 = "$typeDescription${productSale.descricao}",
                        field2 = productSale.qtd.formatOrEmpty(),
                        field3 = productSale.total.formatOrEmpty(),
                        extraInfo = listOf(productSale.tipo),
                        id = index,
                    )

                    // The sums use the raw numbers, so the summary does not depend on how
                    // formatOrEmpty renders a row.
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
