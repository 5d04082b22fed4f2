/*
 * Sales report groupings, each pairing a string resource, a drawable and a numeric code used for
 * lookup.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.enums

import pt.dorririx.zsbmsmobile.R

enum class SaleCategory(val desc: Int, val icon: Int, val code: Int
) {
    /**
     * None has code -1 and icon 0, and byCode returns it when no code matches.
     */
    None(R.string.empty, 0, -1),
    Produtos(R.string.CategoryProducts, R.drawable.btn_vendas_01, 0),
    Empregados(R.string.CategoryEmpregados, R.drawable.btn_vendas_02, 1),
    Familias(R.string.CategoryFamilias, R.drawable.btn_vendas_03, 2),
    SubFamilias(R.string.CategorySubFamilias, R.drawable.btn_vendas_04, 3),
    Series(R.string.CategorySeries, R.drawable.btn_vendas_05, 4),
    TiposFamilias(R.string.CaregoryFamilyTypes, R.drawable.btn_vendas_03, 5),
    Menus(R.string.menus, R.drawable.btn_vendas_05, 6);

    companion object {
        /**
         * A linear search by code: byCode(6) gives Menus and byCode(9) gives None.
         */
        fun byCode(code: Int) = entries.firstOrNull { it.code == code } ?: None
        /**
         * Every entry except the first, so None must stay declared first.
         */
        val list
            get() = entries.drop(1)
    }
}
