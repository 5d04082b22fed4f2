/*
 * Opens the cards, prepaid cards, consumption and internal consumption reports in turn for store 1
 * and checks every row and summary. A back press returns to the dashboard between reports.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R

/** Cards and consumption of Loja Centro today; values worked out by hand from stubs/server/data.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class CardsAndConsumptionReportsTest : AppTest() {
    @Test
    fun cardsPrepaidOpenAndInternalConsumption() {
        val main = dashboard()
        var reports = main.openReport(R.id.btnCartoes)
        // null keeps the category, and 1 leaves only store 1 checked.
        reports.choose(null, 1)
        reports.shows("Total | 4.00 | 28.40", listOf("Carregamento cartão 1001 | 1 | 1.00 | 20.00", "Consumo cartão 1001 | 2 | 3.00 | 8.40"), all = true)

        main.onBackPressedDispatcher.onBackPressed()
        reports = main.openReport(R.id.btnCartoesPrePagos)
        reports.choose(null, 1)
        // The prepaid report shows no summary, hence the empty expected summary.
        reports.shows("", listOf("7001 | 50.00 | 12.50", "7002 | 0.00 | 4.20"), all = true)

        main.onBackPressedDispatcher.onBackPressed()
        reports = main.openReport(R.id.btnConsumo)
        reports.choose(null, 1)
        // Consumption lists each place with its items as sub-rows indented by two spaces. The
        // totals add up: 4.00 + 4.00 = 8.00 and 22.60 + 4.20 = 26.80.
        reports.shows("Totals | 8.00 | 26.80", listOf("Table 5 | 4.00 | 22.60", "  Prato do dia | 2.00 | 19.00", "  Coca-Cola 33cl | 2.00 | 3.60",
            "Counter 3 | 4.00 | 4.20", "  Café | 2.00 | 1.60", "  Pastel de nata | 2.00 | 2.60"), all = true)

        main.onBackPressedDispatcher.onBackPressed()
        reports = main.openReport(R.id.btnConsumoInterno)
        reports.choose(null, 1)
        reports.shows("", listOf("Café | 2 | Ana Silva | 09:30", "Prato do dia | 1 | Rui Costa | 14:00"), all = true)
    }
}
