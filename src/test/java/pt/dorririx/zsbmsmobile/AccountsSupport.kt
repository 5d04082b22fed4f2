package pt.dorririx.zsbmsmobile

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue

/** Presses the digits of [pin] on the PIN pad and waits until the pad has judged them. */
fun pressPin(pinScreen: Activity, pin: String) {
    pin.forEach { findButton(pinScreen.window.decorView, it.toString())!!.performClick() }
    waitFor(5) { pinScreen.isFinishing || "○ ○ ○ ○" in visibleTexts(pinScreen.window.decorView) }
}

/** The splash's account list, once it shows [rows] rows. */
fun accountList(splash: Activity, rows: Int): RecyclerView {
    val list = splash.findViewById<RecyclerView>(R.id.recyclerViewCredentials)
    assertTrue(waitFor(5) { list.isShown && list.childCount == rows })
    return list
}

/** The row at [position] of the splash's account list. */
fun accountRow(list: RecyclerView, position: Int): View = list.layoutManager!!.findViewByPosition(position)!!

/** The view of the add/edit account popup, once the splash shows it. */
fun popupAddAccount(splash: Activity): View {
    val manager = (splash as SplashActivity).supportFragmentManager
    assertTrue(waitFor(5) { manager.findFragmentByTag("PopupAddAccount")?.isResumed == true })
    return manager.findFragmentByTag("PopupAddAccount")!!.requireView()
}

/** Opens the row menu of [row] with a long press: the menu's list. */
fun rowMenu(row: View): ListView {
    assertTrue(row.performLongClick())
    waitFor(1) { false }
    val wm = WindowManagerGlobal.getInstance()
    return findView(wm.getRootView(wm.viewRootNames.last()), ListView::class.java)!!
}

fun ListView.titles() = (0 until count).map { adapter.getItem(it).toString() }

/** Closes a menu with the back key. */
fun ListView.close() {
    listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { rootView.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
    waitFor(1) { false }
}

/** Picks the item called [title] from the row menu of [row]. */
fun pickFromRowMenu(row: View, title: String) {
    val menu = rowMenu(row)
    val position = menu.titles().indexOf(title)
    menu.performItemClick(menu.getChildAt(position), position, menu.adapter.getItemId(position))
}

fun <T : View> findView(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findView(view.getChildAt(it), type) }
    else -> null
}
