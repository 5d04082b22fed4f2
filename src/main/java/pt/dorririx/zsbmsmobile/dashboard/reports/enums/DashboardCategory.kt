/*
 * A closed set of dashboard report choices: three variants carry a sub-category enum and the rest
 * are singletons, so a when over them can be exhaustive.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.enums

sealed class DashboardCategory {
    /**
     * These are plain classes, not data classes, so two instances holding the same value are not
     * equal.
     */
    class Sessions(val value: ClosureCategory) : DashboardCategory()

    class Vendas(val value: SaleCategory) : DashboardCategory()

    class Stocks(val value: StockCategory) : DashboardCategory()

    data object Cartoes : DashboardCategory()
    data object CartoesPrePagos : DashboardCategory()
    data object ConsumoInterno : DashboardCategory()
    data object ConsumoEmAberto : DashboardCategory()
    data object None : DashboardCategory()
    data object QueryProducts : DashboardCategory()
}
