/*
 * Tests the accounts screen opened from the dashboard drawer, and defines top-level helpers that
 * other tests also use. openAccounts clicks the drawer entry, starts the resulting screen and
 * pauses the dashboard. onRow selects a row and taps one of its actions. pinOn completes the PIN
 * screen that an action opens and hands its result back, and popup waits for a dialog fragment by
 * tag and captures it. Each test that leaves the screen returns the result to the dashboard
 * controller and resumes it, so the dashboard reloads for whichever account is now logged in.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dao
import pt.dorririx.zsbmsmobile.databinding.ItemAccessAccountsBinding
import pt.dorririx.zsbmsmobile.databinding.PopupAddAccountLayoutBinding
import pt.dorririx.zsbmsmobile.databinding.PopupCurrencyLayoutBinding
import pt.dorririx.zsbmsmobile.followNextActivity
import pt.dorririx.zsbmsmobile.onWorker
import pt.dorririx.zsbmsmobile.returnResult
import pt.dorririx.zsbmsmobile.saveAccount
import pt.dorririx.zsbmsmobile.screenshot
import pt.dorririx.zsbmsmobile.typePin
import pt.dorririx.zsbmsmobile.visibleTexts
import pt.dorririx.zsbmsmobile.waitFor

/** The accounts screen from the drawer; the dashboard pauses under it, as on a phone. */
fun ActivityController<MainActivity>.openAccounts(): AccessAccounts {
    get().binding.navAccounts.performClick()
    // Pausing mirrors a phone, where the dashboard is covered by this screen; backFrom resumes it
    // later.
    return (followNextActivity(get()) as AccessAccounts).also { pause() }
}

/**
 * Binds only the rows the RecyclerView has laid out as children, so rows scrolled off screen are
 * not returned.
 */
fun AccessAccounts.rows(): List<ItemAccessAccountsBinding> {
    val list = findViewById<RecyclerView>(R.id.recyclerViewAccessAccounts)
    return (0 until list.childCount).map { ItemAccessAccountsBinding.bind(list.getChildAt(it)) }
}

/** Selects the row of [name] and taps [action] on it. */
fun AccessAccounts.onRow(name: String, action: (ItemAccessAccountsBinding) -> View) {
    // Rows load asynchronously, and waiting first keeps first() from throwing on a list that is
    // still empty.
    waitFor(5) { rows().any { it.nameCredentialTV.text.toString() == name } }
    rows().first { it.nameCredentialTV.text.toString() == name }.root.performClick()
    // Selecting the row reveals its actions. The one-second pump lets the layout update, and the
    // row is then looked up again rather than reusing the earlier binding.
    waitFor(1) { false }
    action(rows().first { it.nameCredentialTV.text.toString() == name }).performClick()
}

/** The PIN screen [from] started: [pins] typed (twice to create one), its result handed back. */
fun pinOn(from: Activity, vararg pins: String) {
    val pinScreen = followNextActivity(from)
    // typePin waits for the screen to finish after each entry, so two entries work for the
    // create-twice flow only if the screen stays open after the first.
    pins.forEach { typePin(pinScreen, it) }
    returnResult(from, pinScreen)
}

/** The view of the popup [tag] once shown; its window is saved to target/shots/<tag>.png. */
fun Activity.popup(tag: String): View {
    var popup: DialogFragment? = null
    // Polls the fragment manager until the fragment with this tag has created its view. The cast
    // requires the activity to be a FragmentActivity.
    waitFor(5) { popup = (this as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as DialogFragment?; popup?.view != null }
    // The extra second lets the dialog window lay itself out, so it has a size before it is drawn
    // to a bitmap.
    waitFor(1) { false }
    shot(popup!!.dialog!!.window!!.decorView, "target/shots/$tag.png")
    return popup!!.requireView()
}

fun confirmDialog() {
    // Clicks the positive button of the most recently shown dialog after waiting up to five
    // seconds for it. The cast requires an AppCompat AlertDialog.
    waitFor(5) { ShadowDialog.getLatestDialog()?.isShowing == true }
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountsScreenTest : AppTest() {

    /**
     * Looks the account up by NIF and name on a worker thread; the result is null once the account
     * is gone.
     */
    private fun caixa() = onWorker { dao().getAccountWith("509876543", "caixa") }

    private fun gerente() = onWorker { dao().getAccountWith("501234567", "gerente") }

    /** [accounts] has finished: its result goes back to the dashboard, which resumes. */
    private fun ActivityController<MainActivity>.backFrom(accounts: AccessAccounts) {
        // The result is delivered before resume, the same order Android uses: onActivityResult
        // runs ahead of onResume.
        returnResult(get(), accounts)
        resume()
    }

    // The logged-in account's new symbol on the dashboard; then caixa, who sees Loja Praia only
    // (78.50 today), with its own symbol.
    @Test
    fun currencyAndLoginAsAnotherAccount() {
        val dashboard = dashboardController()
        val main = dashboard.get()
        // 167.00€ is today's total for all stores, which is where the front page starts.
        main.frontTexts("167.00€")
        saveAccount("509876543", "caixa", "abcd", "2468")
        var accounts = dashboard.openAccounts()
        // Both the seeded default account and the newly saved one must be listed before any row is
        // touched.
        waitFor(5) { accounts.rows().size == 2 }
        screenshot(accounts, "target/shots/accounts.png")

        accounts.onRow("gerente") { it.textViewCurrency }
        PopupCurrencyLayoutBinding.bind(accounts.popup("PopupCurrencySelection")).apply {
            currencyEditText.setText("US$")
            okButton.performClick()
        }
        // The popup saves asynchronously, so the test polls the database for the new symbol.
        assertTrue(waitFor(5) { gerente()?.currencySymbol == "US$" })
        accounts.onBackPressedDispatcher.onBackPressed()
        dashboard.backFrom(accounts)
        // The same total now carries the new symbol, which shows the dashboard reloaded the
        // account when it resumed.
        main.frontTexts("167.00US$")

        accounts = dashboard.openAccounts()
        accounts.onRow("caixa") { it.textViewLogin }
        pinOn(accounts, "2468")
        // A successful login as another account finishes the accounts screen.
        assertTrue(waitFor(10) { accounts.isFinishing })
        dashboard.backFrom(accounts)
        // 78.50€ in 5 documents is the day of the one store this account sees.
        main.frontTexts("78.50€", "5")
        assertEquals("caixa", main.binding.includeHeader.drawerUsername.text.toString())
        assertEquals(7, main.page(6).size) // the products Loja Praia sold, not gerente's top 10
        screenshot(main, "target/shots/accounts-caixa.png")
    }

    @Test
    fun editChangePinAndDeleteAnAccount() {
        val dashboard = dashboardController()
        saveAccount("509876543", "caixa", "abcd", "2468")
        val accounts = dashboard.openAccounts()

        accounts.onRow("caixa") { it.textViewEdit }
        // Editing is gated by the account's PIN before the popup opens.
        pinOn(accounts, "2468")
        PopupAddAccountLayoutBinding.bind(accounts.popup("PopupAddAccount")).apply {
            edtCompany.setText("Praia Lda")
            okButton.performClick()
        }
        assertTrue(waitFor(5) { caixa()?.company == "Praia Lda" })

        accounts.onRow("caixa") { it.changePinTV }
        pinOn(accounts, "2468")
        // Changing a PIN first asks for the old one, then for the new PIN typed twice on a single
        // screen.
        pinOn(accounts, "1111", "1111")
        assertTrue(waitFor(5) { caixa()?.pin == "1111" })

        accounts.onRow("caixa") { it.deleteAccountTV }
        confirmDialog()
        // Deleting removes the row while the screen stays open, as the last assertion checks.
        assertTrue(waitFor(5) { accounts.rows().size == 1 })
        assertEquals(listOf("gerente"), onWorker { dao().getAllAccounts() }.map { it.nome })
        assertFalse(accounts.isFinishing)
    }

    // A saved password the server no longer takes: the screen stays, with the error.
    // The screen turned (recreated) while the currency popup is open: the popup still saves.
    @Test
    fun currencyPopupSavesAfterTheScreenIsRecreated() {
        val main = dashboard()
        main.binding.navAccounts.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The screen is built straight from the dashboard's intent, so it can later be rebuilt
        // from a saved bundle, as a rotation would.
        val first = Robolectric.buildActivity(AccessAccounts::class.java, intent).setup()
        first.get().onRow("gerente") { it.textViewCurrency }
        first.get().popup("PopupCurrencySelection")
        val state = Bundle()
        // Pausing before saving the instance state follows the order Android uses before
        // recreating an activity.
        first.pause().saveInstanceState(state)
        // The restored fragment manager brings the popup back under the same tag, and popup finds
        // it there.
        val again = Robolectric.buildActivity(AccessAccounts::class.java, intent).setup(state).get()
        PopupCurrencyLayoutBinding.bind(again.popup("PopupCurrencySelection")).apply {
            currencyEditText.setText("US$")
            okButton.performClick()
        }
        assertTrue(waitFor(5) { gerente()?.currencySymbol == "US$" })
    }

    @Test
    fun failedLoginAsAnotherAccountStaysOnTheScreen() {
        val dashboard = dashboardController()
        // This saved password differs from the one the server accepts, so the login is refused
        // after the correct PIN.
        saveAccount("509876543", "caixa", "changed", "2468")
        val accounts = dashboard.openAccounts()
        accounts.onRow("caixa") { it.textViewLogin }
        pinOn(accounts, "2468")
        val error = accounts.getString(R.string.LoginError)
        // The refusal arrives asynchronously, so the test polls for the error text on screen.
        assertTrue(waitFor(10) { visibleTexts(accounts.window.decorView).contains(error) })
        assertFalse(accounts.isFinishing)
    }
}
