/*
 * Types into the search box of the products sales report for store 1 and checks which rows are
 * shown, while the summary stays the same.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R

/** The search box of a report (products sold in Loja Centro today). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ReportSearchTest : AppTest() {
    @Test
    fun searchBoxFiltersTheRowsWhateverTheCaseTyped() {
        val reports = dashboard().openReport(R.id.btnVendas)
        reports.choose("Products", 1)
        val total = "Total | 25.00 | 77.23 | 88.50"
        val page = reports.shows(total, listOf("Pastel de nata | 5.00 | 5.75 | 6.50"))
        val search = page.findViewById<EditText>(R.id.searchTextInput)

        // Upper-case "CA" still matches rows whose names hold "ca" in either case.
        search.setText("CA")
        reports.shows(total, listOf("Coca-Cola 33cl | 3.00 | 4.39 | 5.40", "Café | 6.00 | 3.90 | 4.80"), all = true)

        search.setText("xyz")
        val noMatch = "No data available in store Loja Centro with filter xyz"
        // A filter with no match shows the status line and no rows.
        reports.page { status(it) == noMatch }
        assertEquals(noMatch, status(page))
        assertEquals(emptyList<String>(), rows(page))

        search.setText("")
        // Clearing the filter brings back all nine rows.
        assertEquals(9, rows(reports.shows(total, listOf("Pastel de nata | 5.00 | 5.75 | 6.50"))).size)
    }
}
