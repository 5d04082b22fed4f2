/*
 * Opens the sales report for store 1 and checks the rows and totals of each category. It then
 * checks that refreshing leaves the number of collectors on the choice flows unchanged.
 * changeCategory picks a category through the toolbar action and its popup, and shows waits for
 * the first page to match.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import kotlinx.coroutines.flow.MutableSharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.waitFor

/** Sales reports of Loja Centro today; values worked out by hand from stubs/server/data.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class SalesReportsTest : AppTest() {
    @Test
    fun eachSalesCategoryShowsTheStoreRowsAndTotals() {
        val reports = dashboard().openReport(R.id.btnVendas)
        reports.choose("Products", 1)
        // Without all, only the listed rows must be present; the summary must match exactly.
        reports.shows("Total | 25.00 | 77.23 | 88.50", listOf("Menu do dia | 5.00 | 48.67 | 55.00", "Café | 6.00 | 3.90 | 4.80"))
        reports.changeCategory("Employees")
        reports.shows("Total | 25.00 | 88.50", listOf("Rui Costa | 10.00 | 51.80", "Ana Silva | 9.00 | 19.40", "Marta Sousa | 6.00 | 17.30"), all = true)
        reports.changeCategory("Families")
        reports.shows("Total | 25.00 | 88.50", listOf("Refeições | 6.00 | 64.50", "Cafetaria | 9.00 | 8.60"))
        reports.changeCategory("Sub-families")
        reports.shows("Total | 25.00 | 88.50", listOf("Menus | 5.00 | 55.00", "Cafés | 7.00 | 6.20", "Chás | 2.00 | 2.40"))
        reports.changeCategory("Series")
        // The average ticket of the summary is the plain mean of the series' averages.
        reports.shows("Total | 7.00 | 27.21 | 88.50", listOf("FS | 6.00 | 6.82 | 40.90", "FT | 1.00 | 47.60 | 47.60"), all = true)
        reports.changeCategory("Family types")
        reports.shows("Total | 25.00 | 88.50", listOf("Cozinha - Refeições | 6.00 | 64.50", "Bar - Bebidas | 4.00 | 6.40"))
        reports.changeCategory("Menus")
        // The menu row shows its count as a whole 5, with its items as indented sub-rows.
        reports.shows("Totals | 5.00 | 48.67 | 55.00", listOf("Menu do dia | 5 | 48.67 | 55.00",
            "  Prato do dia | 5.00 | 40.92 | 46.24", "  Água 50cl | 5.00 | 4.31 | 4.87", "  Café | 5.00 | 3.45 | 3.89"), all = true)
    }

    // A refresh asks for the choices again and keeps one collector of each, so that a later
    // choice rebuilds the tabs once: the sales report's category and stores, the cards' stores.
    @Test
    fun refreshKeepsOneCollectorOfEachChoice() {
        val main = dashboard()
        var reports = main.openReport(R.id.btnVendas)
        reports.choose("Products", 1)
        // Casting to MutableSharedFlow exposes subscriptionCount, the number of active collectors
        // of each flow.
        val flows = with(reports.viewModel) { listOf(getSelectedStoresFlow(), getOnCategorySelected()) }.map { it as MutableSharedFlow<*> }
        fun collectors() = flows.map { it.subscriptionCount.value }
        val sales = collectors()
        // Each refresh reopens the category popup, which is answered with Products and OK.
        repeat(2) { main.menuAction(R.id.action_refresh); reports.popup("CategorySelectionPopupFragment").let { tap(it, "Products"); tap(it, "OK") } }
        // The wait lets the counts settle; the assertion below is what fails the test.
        waitFor(5) { collectors() == sales }
        assertEquals(sales, collectors())
        reports.shows("Total | 25.00 | 77.23 | 88.50", listOf("Menu do dia | 5.00 | 48.67 | 55.00"))

        main.onBackPressedDispatcher.onBackPressed()
        reports = main.openReport(R.id.btnCartoes)
        reports.choose(null, 1)
        val cards = collectors()
        // Here a refresh reopens the store popup. Store 1 is still checked, so choose taps only
        // OK.
        repeat(2) { main.menuAction(R.id.action_refresh); reports.choose(null, 1) }
        waitFor(5) { collectors() == cards }
        assertEquals(cards, collectors())
        reports.shows("Total | 4.00 | 28.40", listOf("Consumo cartão 1001 | 2 | 3.00 | 8.40"))
    }
}
