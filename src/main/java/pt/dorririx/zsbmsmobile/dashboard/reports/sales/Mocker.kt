/*
 * Produces a fixed, in-memory list of ProductMenu values without any network or API call, so menu
 * data can be built without a store. Each menu differs only in values derived from its index. Its
 * nested list always holds the same four ProductSale entries, apart from the index embedded in
 * their second string.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sales

import pt.dorririx.zsbmsmobile.api.models.salesmenu.ProductMenu
import pt.dorririx.zsbmsmobile.api.models.salesmenu.ProductSale

class Mocker {

    fun mockMenus(count: Int = 10): List<ProductMenu> {
        val res = ArrayList<ProductMenu>()
        // The range 0..count - 1 yields exactly count menus with indices 0 to count - 1; the
        // default of 10 gives indices 0..9, and a count of 0 or below gives an empty range and so
        // an empty list.
        for (i in 0..count - 1) {
            res.add(
                ProductMenu(
                    i,
                    "",
                    "menu altamente $i",
                    "",
                    "",
                    mutableListOf(
                        ProductSale(
                            "1",
                            "item do menu $i",
                            "2",
                            "3",
                            "4",
                            "5"
                        ),
                        ProductSale(
                            "1",
                            "item do menu $i",
                            "22",
                            "33",
                            "44",
                            "55"
                        ),
                        ProductSale(
                            "1",
                            "item do menu $i",
                            "2342",
                            "34",
                            "46",
                            "57"
                        ),
                        ProductSale(
                            "18",
                            "item do menu $i",
                            "29",
                            "3w",
                            "44",
                            "5g"
                        )
                    ),
                    i,
                    (i).toString(),
                    "sdfçlihja",
                    2.3f * i,
                    2.0f * i
                )
            )
        }
        return res
    }
}
