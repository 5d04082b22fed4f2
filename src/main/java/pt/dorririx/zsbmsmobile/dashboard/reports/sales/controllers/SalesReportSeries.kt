package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.StoreRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSeriesResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportSeries: ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(store: Store, listener: OnDataFetched<ReportsDataset>) {

        val storeRequest = StoreRequest().apply {
            codigo= store.codigo
            data = Utils.getDateString(ApiController.currentDate)
        }

        // The trailing block calls fetchDataForStore again with the same store and listener,
        // repeating the whole request when ApiController runs it.
        ApiController.getSeriesSalesInDate(storeRequest,object :  RequestsListener<StoreSalesSeriesResponse> {
            override fun onSuccess(response: StoreSalesSeriesResponse?) {
                val parsed = parseResponse(response)
                listener.onSuccess(parsed)
            }

            override fun onFailure(error: String) {
                listener.onFailure(error)
            }
        }){
            fetchDataForStore(store, listener)
        }
    }

    /**
     * Parses a StoreSalesSeriesResponse into a ReportsDataset object.
     *
     * @param response The StoreSalesSeriesResponse object to parse.
     * @return The ReportsDataset object containing the parsed data.
     */
    internal fun parseResponse(response: StoreSalesSeriesResponse?):ReportsDataset{
        val dataset = ReportsDataset()
        // Header order fixes column order: field1 to field4 in addRow and the values in setSummary follow
        // it.
        dataset.setHeaders(R.string.ReportSalesDesignacao, R.string.ReportSalesNumDocs , R.string.TicketMedio , R.string.ReportSalesValor)

        // A null at any level leaves this null, giving a dataset with headers, no rows and a zero
        // summary.
        val series = response?.response?.content?.store?.seriesSales

        //Note: "NumDocs" is where you should put qtd, "Ticket Medio" is where you put the average ticket, and "Valor" is where you put the total sales value.

        var qtdTotal =0f
        // Sum of per-series averages, not of tickets: series with avgTicket 10 and 20 summarise as
        // 15 whatever their qtd.
        var totalTicket =0f
        var total=0f



        series?.forEachIndexed { index, serie ->

            qtdTotal += serie.qtd
            totalTicket += serie.avgTicket
            total += serie.total


            dataset.addRow(
                field1 = serie.serie ?: "",
                field2= serie.qtd.formatOrEmpty(),
                field3= serie.avgTicket.formatOrEmpty() ,
                field4=  serie.total.formatOrEmpty(),
                id = index
            )
        }



        // Average of the per-series average tickets; an empty list divides by 1
        dataset.setSummary(R.string.ReportSalesTotal, qtdTotal, totalTicket/(series?.size?.takeIf { it > 0 } ?: 1), total)
        return dataset
    }

}
