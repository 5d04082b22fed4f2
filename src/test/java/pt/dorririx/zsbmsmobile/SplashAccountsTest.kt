/*
 * Covers the splash when accounts are already saved. With one account the splash goes straight to
 * the PIN screen. With two or more it shows a list, and each row's menu asks for that account's
 * PIN before logging in, editing or deleting. Each test seeds accounts with saveAccount and
 * launches from the manifest. It hands every finished activity's result back to the splash by hand
 * with returnResult, because the test drives each transition itself. Database checks run on a
 * worker thread.
 */
package pt.dorririx.zsbmsmobile

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import pt.dorririx.zsbmsmobile.dashboard.MainActivity
import pt.dorririx.zsbmsmobile.dashboard.confirmDialog

/** Job 3 (and 4 from the splash): the splash with saved accounts, the PIN and the row menu. */
@RunWith(RobolectricTestRunner::class)
class SplashAccountsTest : AppTest() {

    @Test
    fun oneAccountAsksPinRefusesAWrongOneAndLogsInWithTheRightOne() {
        saveAccount()
        val splash = launchApp()
        val pinScreen = followNextActivity(splash)
        pressPin(pinScreen, "0000")
        assertFalse(pinScreen.isFinishing)
        assertTrue("Wrong PIN. Try again" in visibleTexts(pinScreen.window.decorView))
        // 1357 is the PIN that saveAccount stores by default, so this one is accepted and the PIN
        // screen finishes with a result.
        pressPin(pinScreen, "1357")
        returnResult(splash, pinScreen)
        assertEquals(MainActivity::class.java, followNextActivity(splash).javaClass)
    }

    @Test
    fun theFourthWrongPinDeletesTheAccountEvenOnAReopenedScreen() {
        saveAccount()
        val firstScreen = followNextActivity(launchApp())
        // Three wrong PINs still leave the account saved. The screen is then started again from
        // the same intent, so the failure count must outlive a single screen for the fourth wrong
        // PIN to delete the account.
        repeat(3) { pressPin(firstScreen, "0000") }
        assertEquals(1, onWorker { dao().getNumberOfSavedAccounts() })
        val pinScreen = startFrom(firstScreen.intent)
        pressPin(pinScreen, "0000")
        assertTrue(pinScreen.isFinishing)
        assertEquals(0, onWorker { dao().getNumberOfSavedAccounts() })
        // The toast can be posted after the deletion, so the looper runs until one appears.
        waitFor(2) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(pinScreen.getString(R.string.conta_apagada), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun twoAccountsShowTheListAndTheRowMenuLogsInWithThePin() {
        saveAccount()
        saveAccount("509876543", "caixa", "abcd", "2468")
        val splash = launchApp()
        val list = accountList(splash, 2)
        // Each row shows company, name and NIF in that order, and the rows follow the order the
        // accounts were saved in.
        assertEquals(listOf("ZS", "gerente", "501234567", "ZS", "caixa", "509876543"), (0..1).flatMap { visibleTexts(accountRow(list, it)) })
        // Row 1 is the second saved account, whose PIN is 2468.
        pickFromRowMenu(accountRow(list, 1), splash.getString(R.string.menu_login))
        val pinScreen = followNextActivity(splash)
        pressPin(pinScreen, "2468")
        returnResult(splash, pinScreen)
        assertEquals(MainActivity::class.java, followNextActivity(splash).javaClass)
        // Logging in from a row makes that account the default one.
        assertEquals("caixa", onWorker { dao().getDefaultAccount() }?.nome)
    }

    /** With gerente and caixa saved: [item] from the menu of row [row], then that account's [pin]. */
    private fun rowMenuAfterPin(row: Int, item: Int, pin: String): Activity {
        saveAccount()
        saveAccount("509876543", "caixa", "abcd", "2468")
        val splash = launchApp()
        pickFromRowMenu(accountRow(accountList(splash, 2), row), splash.getString(item))
        val pinScreen = followNextActivity(splash)
        pressPin(pinScreen, pin)
        // Returns the splash rather than the PIN screen, because the chosen menu action runs on
        // the splash once the PIN result arrives.
        returnResult(splash, pinScreen)
        return splash
    }

    @Test
    fun rowMenuEditsAnAccountAfterItsPin() {
        val splash = rowMenuAfterPin(1, R.string.menu_edit, "2468")
        val view = popupAddAccount(splash)
        assertEquals("509876543", view.findViewById<EditText>(R.id.edtNif)!!.text.toString())
        view.findViewById<EditText>(R.id.edtCompany)!!.setText("Loja Praia")
        view.findViewById<View>(R.id.okButton)!!.performClick()
        // The list refreshes asynchronously, so the test waits for the new company name instead of
        // reading at once.
        assertTrue(waitFor(5) { "Loja Praia" in visibleTexts(splash.window.decorView) })
        val edited = onWorker { dao().getAccountWith("509876543", "caixa") }
        // Only the company was changed; the password and PIN must survive the edit unchanged.
        assertEquals(listOf("Loja Praia", "abcd", "2468"), listOf(edited?.company, edited?.password, edited?.pin))
    }

    @Test
    fun addAccountPopupFromTheSplashAddsASecondAccountToTheList() {
        saveAccount()
        val splash = launchApp()
        val pinScreen = followNextActivity(splash)
        (pinScreen as PinActivity).onBackPressedDispatcher.onBackPressed()
        returnResult(splash, pinScreen)
        accountList(splash, 1)
        splash.findViewById<View>(R.id.addAccountButton)!!.performClick()
        val view = popupAddAccount(splash)
        mapOf(R.id.edtCompany to "Praia", R.id.edtNif to "509876543", R.id.edtNome to "caixa", R.id.edtPwd to "abcd")
            .forEach { (id, text) -> view.findViewById<EditText>(id)!!.setText(text) }
        view.findViewById<View>(R.id.okButton)!!.performClick()
        // A new account needs a PIN of its own, so the OK click starts the PIN creation screen.
        val createPin = followNextActivity(splash)
        typePin(createPin, "24682468")
        returnResult(splash, createPin)
        assertEquals(listOf("Praia", "caixa", "509876543"), visibleTexts(accountRow(accountList(splash, 2), 1)))
        assertEquals("2468", onWorker { dao().getAccountWith("509876543", "caixa") }?.pin)
    }

    @Test
    fun rowMenuDeletesAnAccountAfterItsPinAndConfirmation() {
        // Row 0 is the first saved account, with PIN 1357. Deleting needs both that PIN and the
        // confirmation dialog.
        rowMenuAfterPin(0, R.string.menu_delete, "1357")
        confirmDialog()
        // Deletion runs asynchronously, so the count is polled until one account remains.
        assertTrue(waitFor(5) { onWorker { dao().getNumberOfSavedAccounts() } == 1 })
        assertEquals("caixa", onWorker { dao().getAllAccounts() }!!.single().nome)
    }
}
