/*
 * Stock report filters, each pairing a string resource, an icon and a lookup code.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.enums

import pt.dorririx.zsbmsmobile.R

enum class StockCategory(val desc: Int, val icon: Int, val code: Int) {
    None(R.string.empty, 0, -1),
    Positive(R.string.CategoryPositivo, R.drawable.icon_07, 0),
    Negative(R.string.CategoryNegativo, R.drawable.icon_08, 1),
    AboveMin(R.string.CategoryAcimaMinimo, R.drawable.icon_09, 2),
    BellowMin(R.string.CategoryAbaixoMinimo, R.drawable.icon_10, 3),
    Stocks(R.string.CategoryExistencias, R.drawable.icon_store, 4);

    companion object {
        /**
         * Unmatched codes fall back to Positive, not None: byCode(-1) returns None, but byCode(7)
         * returns Positive.
         */
        fun byCode(code: Int) = entries.firstOrNull { it.code == code } ?: Positive
        /**
         * Drops None, which relies on None staying declared first.
         */
        val list
            get() = entries.drop(1)
    }
}
