/*
 * Builds a stock report for one store and warehouse, limited to a family or category with an
 * optional sub-code. fetchDataForStore picks the family or category endpoint from famOrCat, and
 * both listeners feed the returned Productstock list through processResponse. processResponse
 * splits items by whether they carry a characteristic. It groups those that do by product into a
 * parent row with child rows. Items without a characteristic become flat rows after the groups,
 * and all stock values go into one summary total.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.stocks.controllers

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.warehouse.Productstock
import pt.dorririx.zsbmsmobile.dashboard.reports.OnDataFetched
import pt.dorririx.zsbmsmobile.dashboard.reports.StocksControllerInterface
import pt.dorririx.zsbmsmobile.dashboard.reports.data.FamilyOrCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

/**
 * famOrCat decides which endpoint is called and supplies its main code and optional sub-code.
 */
class StockReportController(
    private val famOrCat: FamilyOrCategory
) : StocksControllerInterface<ReportsDataset> {

    override fun fetchDataForStore(store: Store, armazem: Int, listener: OnDataFetched<ReportsDataset>) {
        if (famOrCat.isFamily) {
            // A null subCode is sent as 0, to this family call and to the category call alike.
            ApiController.getInstanceFromWarehouseFamilies(
                store.codigo, armazem,
                family = famOrCat.mainCode,
                subFamily = famOrCat.subCode ?: 0,
                listener = object : RequestsListener<List<Productstock>> {
                    override fun onSuccess(response: List<Productstock>?) {
                        val data = processResponse(response)
                        listener.onSuccess(data)
                    }

                    override fun onFailure(error: String) {
                        listener.onFailure(error)
                    }
                }
            )
        } else {
            ApiController.getInstanceFromWarehouseCategories(
                store.codigo,
                armazem,
                category = famOrCat.mainCode,
                subCategory = famOrCat.subCode ?: 0,
                listener = object : RequestsListener<List<Productstock>> {
                    override fun onSuccess(response: List<Productstock>?) {
                        val data = processResponse(response)
                        listener.onSuccess(data)
                    }

                    override fun onFailure(error: String) {
                        listener.onFailure(error)
                    }
                }
            )
        }
    }

    /**
     * A null response still yields headers, no rows and a summary total of 0. Key 0 is then the
     * only group, and it holds an empty list.
     */
    private fun processResponse(response: List<Productstock>?): ReportsDataset {

        val dataset = ReportsDataset()

        dataset.setHeaders(
            R.string.ReportSalesDesignacao,
            R.string.min,
            R.string.max,
            R.string.ReportStocksTotal
        )

        var rowNo = 0
        var storeTotal = 0.0f

        val split = response?.let { items ->
            val withCharacteristic = ArrayList<Productstock>()
            val withoutCharacteristic = ArrayList<Productstock>()
            // An item counts as having no characteristic only when uidCaracteristica is exactly 0.
            // A null uid is not equal to 0, so that item goes with the characteristic items.
            items.forEach { item ->
                if (item.uidCaracteristica == 0) {
                    withoutCharacteristic += item
                } else {
                    withCharacteristic += item
                }
            }
            withCharacteristic to withoutCharacteristic
        }

        // Items with a characteristic are grouped by product; items without one go under key 0
        val grouped: MutableMap<Int?, List<Productstock>> =
            split?.first?.groupBy { it.produto }?.toMutableMap() ?: mutableMapOf<Int?, List<Productstock>>()

        // Key 0 is set even when its list is empty. Its else branch then adds nothing.
        grouped[0] = split?.second ?: emptyList()

        // groupBy keeps the order in which products first appear, and key 0 is added last. So for
        // items A/char, B/none, A/char, the rows are A's group first and then B.
        grouped.forEach { (key, items) ->
            if (key != 0) {
                // first() cannot fail here, because every key other than 0 comes from groupBy and
                // so has at least one item.
                val first = items.first()
                // The parent row holds product data with blank min, max and stock, and each
                // characteristic becomes a child row. The extraRows argument is evaluated before
                // id, so a product with two characteristics starting at 0 numbers its
                // children 0 and 1 and the parent 2.
                dataset.addRow(
                    first.description ?: "",
                    "",
                    "",
                    "",
                    extraRows = items.map { productStock ->
                        ReportsDataset.Row(
                            productStock.caracteristica ?: "",
                            (productStock.stkmin ?: 0).toString(),
                            (productStock.stkmax ?: 0).toString(),
                            (productStock.stock ?: 0.0f).formatOrEmpty(),
                            extraInfo = listOf(productStock.uidCaracteristica?.toString() ?: ""),
                            id = rowNo++
                        )
                    },
                    extraInfo = listOf(
                        first.produto.toString(),
                        first.description ?: "",
                        first.codbarras ?: "",
                        first.referencia ?: ""
                    ),
                    id = rowNo++
                )

                // The parent row adds nothing itself; the total gains the stock of each child, and
                // a null stock counts as 0.
                items.forEach { storeTotal += it.stock ?: 0.0f }
            } else {
                // Items without a characteristic each get their own row. A missing min or max
                // shows as "0", and a missing stock is formatted as 0.
                items.forEach { productStock ->
                    dataset.addRow(
                        productStock.description ?: "",
                        (productStock.stkmin ?: 0).toString(),
                        (productStock.stkmax ?: 0).toString(),
                        (productStock.stock ?: 0.0f).formatOrEmpty(),
                        extraInfo = listOf(
                            productStock.produto.toString(),
                            productStock.description ?: "",
                            productStock.codbarras ?: "",
                            productStock.referencia ?: ""
                        ),
                        id = rowNo++
                    )

                    storeTotal += productStock.stock ?: 0.0f
                }
            }
        }

        // The nulls leave the min and max summary cells empty so the total sits under the stock
        // header.
        dataset.setSummary(R.string.ReportSalesTotal, null, null, storeTotal)

        return dataset
    }
}
