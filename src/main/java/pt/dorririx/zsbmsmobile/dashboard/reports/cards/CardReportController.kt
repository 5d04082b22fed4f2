/*
 * Fetches card movements for one store on the API's current date and turns them into a four-column
 * report dataset. The API result goes through mapToUI to the caller's listener, and failures are
 * passed on as they arrive. The trailing lambda re-runs the same fetch with the same store and
 * listener whenever ApiController invokes it.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.cards

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.requests.CardRequest
import pt.dorririx.zsbmsmobile.api.responses.StoreCardsResponse
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class CardReportController : ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(store: Store, listener: OnDataFetched<ReportsDataset>) {
        // Construct the request
        val cardRequest = CardRequest().apply {
            loja = store.codigo            // Use the store's code
            data = Utils.getDateString(ApiController.currentDate) // Current date in string format
        }

        ApiController.getCardMovements(cardRequest, object : RequestsListener<StoreCardsResponse> {
            override fun onSuccess(data: StoreCardsResponse?) {
                val uiData = mapToUI(data)
                listener.onSuccess(uiData)
            }
            override fun onFailure(error: String) {
                listener.onFailure(error)
            }
        }) { fetchDataForStore(store, listener) }
    }

    /**
     * A null response, or one with no movements, still returns the headers and a summary of zero
     * totals.
     */
    private fun mapToUI(response: StoreCardsResponse?) : ReportsDataset {
        val dto = ReportsDataset()
        dto.setHeaders(R.string.ReportSalesDesignacao, R.string.ReportCardsSerie, R.string.ReportSalesQtd, R.string.ReportSalesValor)
        var sumQtd = 0f
        var sumValor = 0f
        response?.response?.content?.cardMovement?.forEachIndexed { index, movement ->
            val field1 = movement.descricao
            val field2 = movement.serie.toString()
            val field3 = movement.qtd.formatOrEmpty()
            val field4 = movement.valor.formatOrEmpty()
            val extra = listOf(movement.data, movement.lastUpdate)
            // The id is the movement's position in the response, so ReportsAdapter's diff matches
            // rows by position here, not by any movement key.
            dto.addRow(field1, field2, field3, field4, extraInfo = extra, id = index)

            // Sums are kept as floats from the raw values, not the formatted text. For example,
            // quantities 2 and 3 with values 10.5 and 4 give a summary of 5 and 14.5.
            sumQtd += movement.qtd
            sumValor += movement.valor
        }
        // The second column of the summary is null because serial numbers are not totalled.
        dto.setSummary(R.string.ReportSalesTotal, null, sumQtd, sumValor)
        return dto
    }
}
