/*
 * Loads the menus sold by one store and turns them into a four-column ReportsDataset in which each
 * menu row carries its products as nested rows. getMenusFromStore receives the Store object
 * itself; this code builds no request object and sets no date. The anonymous listener either
 * passes the parsed dataset on or forwards the error string.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.salesmenu.StoreM
import pt.dorririx.zsbmsmobile.dashboard.reports.ControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SalesReportMenusController : ControllerInterface<ReportsDataset> {
    override fun fetchDataForStore(
        store: Store,
        listener: OnDataFetched<ReportsDataset>,
    ) {
        ApiController.getMenusFromStore(
            store,
            object : RequestsListener<StoreM?> {
                override fun onSuccess(response: StoreM?) {
                    val report = parseResponse(response)
                    listener.onSuccess(report)
                }

                override fun onFailure(error: String) {
                    listener.onFailure(error)
                }
            },
        ) {
            // Re-run callback for ApiController: it repeats the fetch with the same store and
            // listener.
            fetchDataForStore(store, listener)
        }
    }

    private fun parseResponse(response: StoreM?): ReportsDataset {
        val report = ReportsDataset()
        report.setHeaders(
            R.string.designacao,
            R.string.qtd,
            R.string.sem_iva,
            R.string.total,
        )

        // Quantity is summed as an Int because menu.qtd is added to it directly, and it is only
        // converted to Float when the summary is set; e.g. menus with qtd 2 and 3 show "2" and "3"
        // and a total of 5.0.
        var totalQuantity = 0
        var totalValueBeforeTaxes = 0F
        var total = 0F

        response?.menus?.forEachIndexed { index, menu ->
            val subRows = ArrayList<ReportsDataset.Row>(menu.productSales.size)

            // Sub-rows are built with ReportsDataset.Row directly, each with id 0 and its product
            // code as the only extra info. Their values are shown but never added to the summary,
            // whose totals come from menu-level fields only.
            menu.productSales.forEach {
                subRows.add(
                    ReportsDataset.Row(
                        field1 = it.descricao,
                        field2 = String.format(it.qtd),
                        field3 = String.format(it.valor),
                        field4 = String.format(it.total),
                        extraInfo = listOf(it.codigo),
                        id = 0,
                    ),
                )
            }

            // Extra info is kept in a fixed order: Referencia, Serie, then the code as text. id is
            // the menu's position in the list.
            report.addRow(
                field1 = menu.descricao,
                field2 = menu.qtd.toString(),
                field3 = menu.valor.formatOrEmpty(),
                field4 = menu.total.formatOrEmpty(),
                extraRows = subRows,
                extraInfo = listOf(menu.referencia, menu.serie, menu.codigo.toString()),
                id = index,
            )

            totalQuantity += menu.qtd
            totalValueBeforeTaxes += menu.valor
            total += menu.total
        }
        report.setSummary(
            sumField1 = R.string.totais,
            sumField2 = totalQuantity.toFloat(),
            sumField3 = totalValueBeforeTaxes,
            sumField4 = total,
        )

        return report
    }
}
