/*
 * Fetches one store's sales by subfamily for ApiController.currentDate and turns them into a
 * three-column ReportsDataset. fetchDataForStore sends the request and passes either the parsed
 * dataset or the error string to the OnDataFetched listener. parseResponseSingleStore does the
 * conversion on its own and also accepts a null response.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSubFamiliesResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportSubFamilies : ControllerInterface<ReportsDataset>{
    override fun fetchDataForStore(store: Store, listener: OnDataFetched<ReportsDataset>) {

        val storeRequest = StoreRequest().apply {
            codigo= store.codigo
            // The date is read from the shared ApiController.currentDate each time this method
            // runs, so a repeated fetch picks up any change to it.
            data = Utils.getDateString(ApiController.currentDate)
        }

        // The trailing lambda re-runs this whole fetch with the same store and listener, building
        // a fresh request.
        ApiController.getSubFamiliesSalesInDate(storeRequest,object : RequestsListener<StoreSalesSubFamiliesResponse> {
            override fun onSuccess(response: StoreSalesSubFamiliesResponse?) {
                val parsed = parseResponseSingleStore(response)
                listener.onSuccess(parsed)
            }

            override fun onFailure(error: String) {
                listener.onFailure(error)
            }

        }){
            fetchDataForStore(store, listener)
        }
    }

    internal fun parseResponseSingleStore(response: StoreSalesSubFamiliesResponse?) : ReportsDataset{
        val dataset = ReportsDataset()
        // Header order fixes column order: field1 to field3 in addRow and the two values in
        // setSummary follow it.
        dataset.setHeaders(R.string.ReportSalesDesignacao, R.string.ReportSalesQtd , R.string.ReportSalesValor)

        // A null at any link leaves the dataset with headers, no rows and a summary of 0 and 0.
        val subfamilies = response?.response?.content?.store?.subfamiliesSales

        var qtdTotal =0f
        var total=0f

        subfamilies?.forEach {
            qtdTotal += it.qtd
            total += it.total


            // The row id is the subfamily codigo, not the list position.
            dataset.addRow(
                field1 = it.descricao ?: "",
                field2= it.qtd.formatOrEmpty(),
                field3=  it.total.formatOrEmpty(),
                id = it.codigo
            )
        }

        dataset.setSummary(R.string.ReportSalesTotal, qtdTotal, total)

        return dataset
    }
}
