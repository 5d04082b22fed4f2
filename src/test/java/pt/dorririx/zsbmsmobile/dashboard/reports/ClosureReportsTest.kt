/*
 * Checks the day closure and employee session reports of store 1 for today, row by row, with
 * today's date built into the expected opening and closing times.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R

/** Day and session closures of Loja Centro today; values worked out by hand from stubs/server/data.json. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1400dp")
class ClosureReportsTest : AppTest() {
    @Test
    fun dayAndSessionClosures() {
        val today = LocalDate.now()
        val main = dashboard()
        var reports = main.openReport(R.id.btnCaixas)
        reports.choose(null, 1)
        // The day closure is still open, so Closed at and Closed by carry no value.
        reports.shows("", listOf("Day closure 12 | Opened at | $today 07:45 | Opened by | Ana Silva | Closed at | Closed by | " +
            "Cash in | 50.00 | Cash out | 10.00 | Movements | 88.50"), all = true)

        main.onBackPressedDispatcher.onBackPressed()
        reports = main.openReport(R.id.btnEmpregados)
        // By the closing balance rule, the cash payments are 158.40 - 100.00 - 50.00 = 8.40 in
        // session 23 and 121.00 - 120.00 + 10.00 = 11.00 in session 24.
        reports.choose(null, 1)
        // Movements: the documents of the session's hours; closing balance: opening + in - out + their cash payments.
        reports.shows("", listOf("Session 23 | Opened at | $today 07:45 | Opened by | Ana Silva | Closed at | $today 12:00 | Closed by | " +
            "Rui Costa | Opening balance | 100.00 | Cash in | 50.00 | Cash out | 0.00 | Movements | 12.30 | Closing balance | 158.40",
            "Session 24 | Opened at | $today 12:00 | Opened by | Rui Costa | Closed at | Closed by | Opening balance | 120.00 | " +
            "Cash in | 0.00 | Cash out | 10.00 | Movements | 76.20 | Closing balance | 121.00"), all = true)
    }
}
