/*
 * Tests the dashboard reached through the launcher, the PIN and the login, checking the totals,
 * charts and pages it builds from the local server's data for today and for other days.
 * dashboardController repeats that path but builds the dashboard itself, so tests can pause,
 * resume and save its state. pageView scrolls the horizontal pager until a page's holder passes a
 * check, and page and frontTexts read that page's chart entries or visible texts. Chart values are
 * rounded to two decimals before comparison, so small float errors cannot break equality.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.google.gson.Gson
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.BaseActivity
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.responses.StoreConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesProductsResponse.ProductSales
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.view.DateValueChartMarkerView
import pt.dorririx.zsbmsmobile.followNextActivity
import pt.dorririx.zsbmsmobile.launchApp
import pt.dorririx.zsbmsmobile.returnResult
import pt.dorririx.zsbmsmobile.typePin
import pt.dorririx.zsbmsmobile.onWorker
import pt.dorririx.zsbmsmobile.dao
import pt.dorririx.zsbmsmobile.saveAccount
import pt.dorririx.zsbmsmobile.screenshot
import pt.dorririx.zsbmsmobile.visibleTexts
import pt.dorririx.zsbmsmobile.waitFor

/** The dashboard entered from the launcher with gerente's saved account, as enterDashboard, kept in its controller. */
fun dashboardController(): ActivityController<MainActivity> {
    saveAccount()
    val splash = launchApp()
    val pinScreen = followNextActivity(splash)
    typePin(pinScreen, "1357")
    returnResult(splash, pinScreen)
    // Building MainActivity from the splash's intent, instead of using followNextActivity, keeps
    // the controller available for lifecycle calls.
    var next: Intent? = null
    waitFor { next = shadowOf(splash).nextStartedActivity; next != null }
    return Robolectric.buildActivity(MainActivity::class.java, next).setup()
}

fun dashboard(): MainActivity = dashboardController().get()

/** The holder view of dashboard page [page], once [ready] holds for it. */
fun MainActivity.pageView(page: Int, ready: (View) -> Boolean): View {
    val rv = binding.includedMain.horizontalRecyclerView
    var view: View? = null
    val found = waitFor(10) {
        // Scrolling on every poll makes the pager create the holder, which it does only for
        // positions near the screen.
        rv.scrollToPosition(page)
        view = rv.findViewHolderForAdapterPosition(page)?.itemView
        view?.let(ready) == true
    }
    // On failure, the message lists the page's texts, so the assertion shows what was actually on
    // screen.
    assertTrue("page $page: ${view?.let { visibleTexts(it) }}", found)
    return view!!
}

/**
 * Depth-first search for the first chart in a view tree; returns null if there is none.
 */
fun chartOf(view: View): Chart<*>? = when (view) {
    is Chart<*> -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chartOf(view.getChildAt(it)) }
    else -> null
}

/** The chart entries of page [page] once its data arrived: label (pies) to value. */
fun MainActivity.page(page: Int): List<Pair<String, Float>> =
    chartOf(pageView(page) { chartOf(it)?.data != null })!!.data!!.dataSet.entries.map { ((it as? PieEntry)?.label ?: "") to it.y }

fun MainActivity.frontTexts(vararg expected: String): List<String> {
    var texts = emptyList<String>()
    // Passes once every expected text is among the visible ones, in any order. It returns all the
    // texts from the last read.
    pageView(0) { texts = visibleTexts(it); texts.containsAll(expected.toList()) }
    return texts
}

/** A screenshot of a window other than the activity's (a dialog's). */
fun shot(view: View, file: String) {
    val bitmap = android.graphics.Bitmap.createBitmap(view.width, view.height, android.graphics.Bitmap.Config.ARGB_8888)
    view.draw(android.graphics.Canvas(bitmap))
    java.io.File(file).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
}

/**
 * Rounds each value to two decimals: 17.3999 becomes 1740 hundredths and then 17.4.
 */
fun List<Pair<String, Float>>.values() = map { Math.round(it.second * 100) / 100.0 }
/**
 * Sums in Double before rounding once, so the errors of many small Float values do not build up.
 */
fun List<Pair<String, Float>>.sum() = Math.round(sumOf { it.second.toDouble() } * 100) / 100.0

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardTest : AppTest() {

    // data.json, today: Loja Centro 88.50 in 7 documents, Loja Praia 78.50 in 5; "Conta corrente"
    // (to receive) 47.60 + 24.00; open tables 26.80 + 32.20.
    @Test
    fun allStoresShowTheSevenPagesOfTheDay() {
        val main = dashboard()
        // With all stores selected, the pager holds seven pages.
        assertEquals(7, main.horizontalRecyclerAdapter.itemCount)
        // 95.40 and 71.60 add up to the 167.00 total (88.50 + 78.50). 71.60 is 47.60 + 24.00 to
        // receive, 12 is 7 + 5 documents, 167.00 / 12 rounds to 13.92, and 59.00 is 26.80 + 32.20
        // of open tables.
        main.frontTexts("Global sales", "95.40€", "71.60€", "167.00€", "13.92€", "12", "59.00€")
        screenshot(main, "target/shots/all-0.png")
        assertEquals(listOf(4.2, 3.9, 8.8, 17.4, 47.6, 47.3, 7.5, 6.3, 24.0), main.page(1).values())
        // week page first: it hands the same day a week before to the homologous page
        val week = main.page(3).values()
        assertEquals(listOf(60.8, 67.0, 51.7, 22.4, 37.6, 43.0, 39.5, 167.0), week)
        var homologous = emptyList<Double>()
        // Polls until index 2 is nonzero. It should then be 60.8, the first value of the week
        // page.
        main.pageView(2) { homologous = main.page(2).values(); homologous[2] > 0 }
        assertEquals(listOf(91.0, 136.0, 60.8, 167.0), homologous)
        // The page is checked only by its total, not value by value.
        assertEquals(750.0, main.page(4).sum(), 0.001)
        // 44.3 + 51.1 + 71.6 = 167.0, the day's total split by payment type.
        assertEquals(listOf("Numerário" to 44.3f, "Multibanco" to 51.1f, "Conta corrente" to 71.6f), main.page(5))
        val top = main.page(6)
        assertEquals(10, top.size)
        assertEquals("Café" to 6f, top.first())
        screenshot(main, "target/shots/all-6.png")
    }

    // Loja Praia today: 78.50 in 5 documents, 24.00 to receive, open tables 32.20.
    @Test
    fun oneStoreFromThePopupShowsItsTenPages() {
        val main = dashboard()
        // Opens the store picker. Position 1 in its list is the second store, and choosing it
        // switches to the single-store layout of ten pages.
        main.binding.includedMain.segmentByStore.performClick()
        var popup: DialogFragment? = null
        waitFor(5) { popup = main.supportFragmentManager.findFragmentByTag("StoreSelectionPopupFragment") as DialogFragment?; popup?.view != null }
        val list = pt.dorririx.zsbmsmobile.databinding.PopupStoresSelectionBinding.bind(popup!!.requireView()).recyclerView
        waitFor(5) { list.findViewHolderForAdapterPosition(1) != null }
        shot(popup!!.dialog!!.window!!.decorView, "target/shots/store-popup.png")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor(5) { main.horizontalRecyclerAdapter.itemCount == 10 }
        assertEquals("2 - Loja Praia", main.binding.includedMain.segmentByStore.text.toString())
        // 54.50 + 24.00 = 78.50 over 5 documents, giving 15.70 a document; 32.20 is that store's
        // open tables.
        main.frontTexts("Store sales", "54.50€", "24.00€", "78.50€", "15.70€", "5", "32.20€")
        screenshot(main, "target/shots/one-0.png")
        // The sales page and the page checked below must each add up to the store's 78.50 day.
        assertEquals(78.5, main.page(1).sum(), 0.001)
        assertEquals(listOf("Rui Costa" to 46f, "Marta Sousa" to 32.5f), main.page(7))
        assertEquals(listOf("Vestuário" to 39f, "Refeições" to 25f, "Bebidas" to 8.4f, "Cafetaria" to 3.3f, "Pastelaria" to 2.8f), main.page(8))
        assertEquals(78.5, main.page(9).sum(), 0.001)
        screenshot(main, "target/shots/one-9.png")
    }

    /** Toolbar "change date", the day picked, OK. */
    private fun MainActivity.pickDate(day: LocalDate) {
        // Opens the toolbar's date dialog through its menu item id.
        shadowOf(this).clickMenuItem(R.id.action_setdate)
        waitFor(5) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.window!!.decorView.let { findPicker(it) })!!.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        shot(dialog.window!!.decorView, "target/shots/date-picker.png")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Depth-first search for the first DatePicker in the dialog's view tree.
     */
    private fun findPicker(view: View): DatePicker? = when (view) {
        is DatePicker -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }

    // Yesterday: Loja Centro 14.50 and Loja Praia 25.00, one document each.
    @Test
    fun changedDateShowsThatDayAndRefreshFetchesItAgain() {
        val main = dashboard()
        main.frontTexts("167.00€")
        val yesterday = LocalDate.now().minusDays(1)
        main.pickDate(yesterday)
        // 14.50 + 25.00 = 39.50 over 2 documents.
        main.frontTexts("39.50€", "2")
        // The week page ends on the chosen day, so its last value is that day's total.
        assertEquals(39.5, main.page(3).values().last(), 0.001)
        assertEquals(yesterday.toString(), ApiController.currentDateAsString)
        assertEquals(yesterday.toString(), main.binding.drawerDate.text.toString())
        screenshot(main, "target/shots/date-0.png")
        // The refresh counts as done once ApiController holds a different credentials object,
        // compared by identity rather than by content.
        val session = ApiController.loginCredentials
        shadowOf(main).clickMenuItem(R.id.action_refresh)
        assertTrue(waitFor(10) { ApiController.loginCredentials !== session })
        main.frontTexts("39.50€")
        // The chosen date must survive the refresh.
        assertEquals(yesterday.toString(), ApiController.currentDateAsString)
    }

    // The login for the date refused (the saved password is no longer the server's): an error,
    // and the dashboard stays on its day.
    @Test
    fun savedStateHoldsTheLoggedAccount() {
        val state = Bundle()
        dashboardController().saveInstanceState(state)
        // The saved state carries the default account's id under the base activity's key.
        assertEquals(onWorker { dao().getDefaultAccountId() }, state.getLong(BaseActivity.BUNDLE_USER_ID_LONG))
    }

    @Test
    fun refusedDateChangeKeepsTheDay() {
        val main = dashboard()
        main.frontTexts("167.00€")
        // Changing the stored password makes the login for the new date fail.
        onWorker { dao().updateAccount(dao().getDefaultAccount()!!.apply { password = "old" }) }
        main.pickDate(LocalDate.now().minusDays(1))
        // The front page shows the communication error, while the date stays on today.
        main.frontTexts(main.getString(R.string.CommError))
        assertTrue(visibleTexts(main.window.decorView).contains(main.getString(R.string.error_date_not_changed)))
        assertEquals(LocalDate.now().toString(), ApiController.currentDateAsString)
        assertEquals(LocalDate.now().toString(), main.binding.drawerDate.text.toString())
    }

    /** The list that [ask] hands its listener (its items as JSON, in any order), or the error, once it answers. */
    private fun <T> answer(ask: (RequestsListener<T>) -> Unit): String {
        // Sorting the JSON of each item makes answers comparable whatever order the network or
        // cache returns them in. A response that is not a list fails the cast.
        var got: String? = null
        ask(object : RequestsListener<T> {
            override fun onSuccess(response: T?) { got = (response as List<*>).map { Gson().toJson(it) }.sorted().toString() }
            override fun onFailure(error: String) { got = error }
        })
        waitFor { got != null }
        return got!!
    }

    // Today's answer lands after the date changed to yesterday: what yesterday then hands, cached
    // or not, is yesterday's own (Loja Praia's sales, the open consumption and the top 10 of both stores).
    @Test
    fun answersLandingAfterADateChangeStayWithTheirDay() {
        dashboard().frontTexts("167.00€")
        val today = ApiController.currentDate
        val yesterday = Utils.getDateFromString(LocalDate.now().minusDays(1).toString())
        // Asks with force while the date is today, then asks for yesterday from the cache and
        // again from the network; both answers for yesterday must match.
        fun <T> keptForItsDay(ask: (Boolean, RequestsListener<T>) -> Unit) {
            ApiController.currentDate = today
            // The date switches inside the lambda, right after the request goes out, so today's
            // answer lands while yesterday is current.
            answer<T> { ask(true, it); ApiController.currentDate = yesterday }
            val cached = answer<T> { ask(false, it) }
            assertEquals(answer<T> { ask(true, it) }, cached)
        }
        // Index 1 of the login's store data is the second store.
        keptForItsDay<List<Store>> { force, l -> RepositoryCache.getSingleStoreSalesByDate(ApiController.loginStoreData[1], force, l) {} }
        keptForItsDay<List<StoreConsumptionResponse>> { force, l -> RepositoryCache.getOpenConsumptionFromNetwork(ApiController.loginStoreData, force, l) {} }
        keptForItsDay<ArrayList<ProductSales>> { force, l -> RepositoryCache.makeAllTop10SalesRequests(force, l) {} }
    }

    // A bar highlighted near the screen's left edge: its marker stays on screen, beside the bar.
    @Test
    fun chartMarkerNearTheLeftEdgeStaysOnScreenBesideThePoint() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val marker = DateValueChartMarkerView(activity, R.layout.chart_marker_layout, "€", listOf("March 2025"))
        marker.refreshContent(Entry(0f, 12.5f), Highlight(0f, 12.5f))
        // The marker's left edge is the point's x of 10 plus the offset. It must be on screen and
        // begin before the point plus half the marker's width.
        val left = 10f + marker.getOffsetForDrawingAtPoint(10f, 300f).x
        assertTrue("left $left, width ${marker.width}", left >= 0 && left < 10f + marker.width / 2)
    }
}
