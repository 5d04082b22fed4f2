package pt.dorririx.zsbmsmobile.dashboard.reports

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.enterDashboard
import pt.dorririx.zsbmsmobile.saveAccount
import pt.dorririx.zsbmsmobile.visibleTexts
import pt.dorririx.zsbmsmobile.waitFor

/** MainActivity, entered from the launcher with the manager account of the server's data (stores 1 and 2). */
fun dashboard(): AppCompatActivity {
    saveAccount()
    return enterDashboard() as AppCompatActivity
}

/** Taps a report button of the dashboard and returns the reports screen it opens. */
fun AppCompatActivity.openReport(button: Int): ReportsTabsFragment {
    findViewById<View>(button).performClick()
    waitFor(5) { supportFragmentManager.findFragmentByTag("ReportsTabsFragment")?.isResumed == true }
    return supportFragmentManager.findFragmentByTag("ReportsTabsFragment") as ReportsTabsFragment
}

/** The window of the popup that [host] shows under [tag], once it is up. */
fun Fragment.popup(tag: String): View {
    waitFor(5) { (childFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.isResumed == true }
    val dialog = childFragmentManager.findFragmentByTag(tag) as? DialogFragment ?: error("no $tag")
    return dialog.requireDialog().window!!.decorView
}

private fun findText(view: View, text: String): View? = when {
    view.visibility != View.VISIBLE -> null
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
    else -> null
}

/** Taps the view that shows [text] (or the clickable row around it). */
fun tap(root: View, text: String) {
    var view: View = findText(root, text) ?: error("'$text' not shown in ${visibleTexts(root)}")
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps an action of the toolbar's menu. */
fun AppCompatActivity.menuAction(id: Int) {
    findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Picks another category from the toolbar's category action. */
fun ReportsTabsFragment.changeCategory(category: String) {
    (requireActivity() as AppCompatActivity).menuAction(R.id.action_select_select_category)
    val popup = popup("CategorySelectionPopupFragment")
    tap(popup, category)
    tap(popup, "OK")
}

/** Picks [category] (when given) in the category popup, then checks just the [stores] (codes) in the store popup. */
fun ReportsTabsFragment.choose(category: String?, vararg stores: Int) {
    if (category != null) tap(popup("CategorySelectionPopupFragment"), category)
    if (stores.isEmpty()) return
    val popup = popup("StoreSelectionPopupFragment")
    // The popup keeps the stores checked on its last opening; a tap toggles one.
    ApiController.loginStoreData.filter { it.checked != it.codigo in stores }.forEach { tap(popup, "${it.codigo} - ${it.descricao}") }
    tap(popup, "OK")
}

/** The page of the tab at [index], once [shown] holds for it. */
fun ReportsTabsFragment.page(index: Int = 0, shown: (View) -> Boolean): View {
    fun current() = childFragmentManager.findFragmentByTag("f$index")?.view
    waitFor(10) { current()?.let(shown) == true }
    return current() ?: error("no page $index")
}

private fun texts(view: View, vararg ids: Int) = ids.map { view.findViewById<TextView>(it) }
    .filter { it.visibility == View.VISIBLE && it.text.isNotBlank() }.joinToString(" | ") { it.text }

/** Waits for the first page to show [summary] and [rows] (all of its rows when [all]), then checks them. */
fun ReportsTabsFragment.shows(summary: String, rows: List<String>, all: Boolean = false): View {
    fun matches(page: View) = summary(page) == summary && if (all) rows(page) == rows else rows(page).containsAll(rows)
    val page = page(0, ::matches)
    assertTrue("summary '${summary(page)}', rows ${rows(page)}, status '${status(page)}'", matches(page))
    return page
}

/** The rows a report page shows: each table row, then its sub-rows indented; a card's texts in one line. */
fun rows(page: View): List<String> {
    val list = page.findViewById<ViewGroup>(R.id.recycler_view)
    if (list.visibility != View.VISIBLE) return emptyList()
    return (0 until list.childCount).map { list.getChildAt(it) }.flatMap { row ->
        val subRows = row.findViewById<ViewGroup>(R.id.linearLayoutMenus)
            ?: return@flatMap listOf(visibleTexts(row).joinToString(" | "))
        val subs = (if (subRows.visibility == View.VISIBLE) 0 until subRows.childCount else IntRange.EMPTY)
            .map { "  " + visibleTexts(subRows.getChildAt(it)).joinToString(" | ") }
        listOf(texts(row, R.id.tableDataField1, R.id.tableDataField2, R.id.tableDataField3, R.id.tableDataField4)) + subs
    }
}

fun summary(page: View) = texts(page, R.id.tableSummaryField1, R.id.tableSummaryField2, R.id.tableSummaryField3, R.id.tableSummaryField4)

/** The status line of a page (loading, no data, error), or "" when hidden. */
fun status(page: View) = texts(page.findViewById(R.id.loadLayout), R.id.tvStatus)

/** Picks the entry of [spinner] that shows [text], as a user does from its drop-down. */
fun pick(spinner: AdapterView<*>, text: String) {
    val adapter = spinner.adapter
    val position = (0 until adapter.count).first { text in visibleTexts(adapter.getView(it, null, spinner as ViewGroup)) }
    spinner.setSelection(position)
    waitFor(1) { false }
}
