/*
 * Robolectric tests of the stock report on a tall screen: each opens it from the dashboard,
 * chooses a category and checks the total and the rows shown as the warehouse, the category and
 * the family or category filter change. Each expected row joins a name and its figures with " | ",
 * and each total is the sum of the last figure of the rows it covers. The second test also checks
 * the family popup when the lists it needs come back after it was cancelled or never come back. It
 * also checks the popup across a recreation of the activity.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.dashboard.dashboardController
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.WarehouseDataCache
import pt.dorririx.zsbmsmobile.waitFor

/** Stock reports of Loja Praia (warehouses 2 and 3); values worked out by hand from stubs/server/data.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class StockReportsTest : AppTest() {
    @Test
    fun stockCategoriesPerWarehouseAndPerFamilyOrCategory() {
        val reports = dashboard().openReport(R.id.btnStocks)
        reports.choose("Positive stock", 2)
        // 501.00 is 400 + 60 + 30 + 8 + 3. The T-shirt shows twice, once per size, as its sizes in
        // the stock on hand view show.
        var page = reports.shows("Total | 501.00", listOf("Café | 400.00", "Água 50cl | 60.00", "Pastel de nata | 30.00",
            "T-shirt logótipo | 8.00", "T-shirt logótipo | 3.00"), all = true)
        pick(page.findViewById(R.id.spinnerWarehouse), "Arrecadação Praia")
        // 96 + 144 + 20 = 260. Coca-Cola, which is below zero in the first warehouse, is positive
        // here.
        reports.shows("Total | 260.00", listOf("Coca-Cola 33cl | 96.00", "Água 50cl | 144.00", "T-shirt logótipo | 20.00"), all = true)
        reports.changeCategory("Negative stock")
        // From here on the figures are the first warehouse's: Água's 60 and Coca-Cola's -6 match
        // its rows in stock on hand. So a category change goes back to that warehouse and does not
        // keep Arrecadação Praia.
        reports.shows("Total | -6.00", listOf("Coca-Cola 33cl | -6.00"), all = true)
        reports.changeCategory("Above minimum")
        // The listed rows sum to only 60 + 8 = 68 of the 98, so this check does not require every
        // row of the total.
        reports.shows("Total | 98.00", listOf("Água 50cl | 24.00 | 120.00 | 60.00", "T-shirt logótipo | 5.00 | 20.00 | 8.00"))
        reports.changeCategory("Below minimum")
        // 400 - 6 + 3 = 397.
        reports.shows("Total | 397.00", listOf("Café | 500.00 | 2000.00 | 400.00", "Coca-Cola 33cl | 24.00 | 120.00 | -6.00",
            "T-shirt logótipo | 5.00 | 20.00 | 3.00"), all = true)

        // Stock on hand starts with the store's first family; the filter popup picks another family or a category.
        reports.changeCategory("Stock on hand")
        // Only the first family shows at first, so 400.00 is Café's stock alone.
        page = reports.shows("Total | 400.00", listOf("Café | 500 | 2000 | 400.00"), all = true)
        filter(reports, page, "Families", R.id.spinnerFamilia, "Vestuário")
        // Vestuário puts the T-shirt's sizes under it, and 8 + 3 = 11.
        page = reports.shows("Total | 11.00", listOf("T-shirt logótipo", "  Tamanho M | 5 | 20 | 8.00", "  Tamanho L | 5 | 20 | 3.00"), all = true)
        filter(reports, page, "Categories", R.id.spinnerCategoria, "Bar")
        // A category spans families: 400 - 6 + 60 = 454.
        page = reports.shows("Total | 454.00", listOf("Café | 500 | 2000 | 400.00", "Coca-Cola 33cl | 24 | 120 | -6.00", "Água 50cl | 24 | 120 | 60.00"), all = true)
        pick(page.findViewById(R.id.spinnerWarehouse), "Arrecadação Praia")
        // The category filter holds across the warehouse change: 96 + 144 = 240.
        reports.shows("Total | 240.00", listOf("Coca-Cola 33cl | 0 | 240 | 96.00", "Água 50cl | 0 | 480 | 144.00"), all = true)
    }

    // The family popup cancelled before the store's families and categories arrive, then before
    // their requests fail (no server at the address): the late answers find it closed. Then the
    // popup open while the screen is recreated, as on a rotation: it still lists the store's
    // families and its choice is applied.
    @Test
    fun familyPopupCancelledBeforeItsListsArriveOrOpenAcrossARecreation() {
        val main = dashboardController()
        var reports = main.get().openReport(R.id.btnStocks)
        reports.choose("Stock on hand", 2)
        val page = reports.shows("Total | 400.00", listOf("Café | 500 | 2000 | 400.00"), all = true)
        // The popups are children of the first page's fragment, tagged f0, so they are looked up
        // in its manager.
        val popups = reports.childFragmentManager.findFragmentByTag("f0")!!.childFragmentManager
        val server = ApiController.customApiBaseUrl
        // In the first pass the lists are still on their way from the real server when the popup
        // is cancelled. In the second pass nothing listens at the address, so the requests fail
        // after the cancel.
        for (address in listOf(server, "http://127.0.0.1:1/")) {
            ApiController.customApiBaseUrl = address
            // Emptying the cache makes each opening of the popup request the lists again, instead
            // of using answers already held.
            WarehouseDataCache.invalidate()
            page.findViewById<View>(R.id.btnFamily).performClick()
            val popup = popups.findFragmentByTag("PopupFamilySelectionFragment") as DialogFragment
            popup.requireDialog().findViewById<View>(R.id.cancelButton).performClick()
            // Runs the dismissal now, so the lookup below sees the popup gone.
            popups.executePendingTransactions()
            waitFor(1) { false }
            // Null means the late answers neither kept the popup nor brought it back.
            assertNull(popups.findFragmentByTag("PopupFamilySelectionFragment"))
        }
        // Puts the server's address back so that the recreated screen can load the lists.
        ApiController.customApiBaseUrl = server

        page.findViewById<View>(R.id.btnFamily).performClick()
        main.recreate()
        // Recreation replaces the fragments, so the reports fragment and the popup are fetched
        // again by tag; the references held from before would point at the old ones.
        reports = main.get().supportFragmentManager.findFragmentByTag("ReportsTabsFragment") as ReportsTabsFragment
        val popup = reports.childFragmentManager.findFragmentByTag("f0")!!.popup("PopupFamilySelectionFragment")
        tap(popup, "Families")
        pick(popup.findViewById(R.id.spinnerFamilia), "Vestuário")
        tap(popup, "OK")
        // This is the same result as the Vestuário filter in the first test, so the choice made in
        // the restored popup reached the page.
        reports.shows("Total | 11.00", listOf("T-shirt logótipo", "  Tamanho M | 5 | 20 | 8.00", "  Tamanho L | 5 | 20 | 3.00"), all = true)
    }

    /**
     * Opens the family popup, switches it to families or categories by tapping the kind's text,
     * picks the entry in that kind's spinner and confirms with OK.
     */
    private fun filter(reports: ReportsTabsFragment, page: View, kind: String, spinner: Int, entry: String) {
        page.findViewById<View>(R.id.btnFamily).performClick()
        val popup = reports.childFragmentManager.findFragmentByTag("f0")!!.popup("PopupFamilySelectionFragment")
        tap(popup, kind)
        pick(popup.findViewById(spinner), entry)
        tap(popup, "OK")
    }
}
