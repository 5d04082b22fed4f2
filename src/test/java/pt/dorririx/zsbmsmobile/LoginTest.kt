/*
 * Drives the login screen reached from the splash with no saved account. Each test types the four
 * fields and clicks login, then checks where control goes. A valid login starts the PIN screen.
 * The PIN screen's result is handed back to login, and login's result is handed back to the
 * splash, which then opens the dashboard; the saved row is read back through the DAO on a worker
 * thread. A refused login must show the server's message and leave the account table empty.
 */
package pt.dorririx.zsbmsmobile

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pt.dorririx.zsbmsmobile.dashboard.MainActivity

/** Job 2: the first login, from the launcher with no saved account. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    /**
     * Sets all four fields before the click, so each call fully replaces whatever an earlier call
     * typed. A missing view id fails at once on the non-null assertion.
     */
    private fun fill(login: Activity, company: String, nif: String, name: String, password: String) {
        mapOf(R.id.edtCompanyLogin to company, R.id.edtNif to nif, R.id.edtNome to name, R.id.edtPwd to password)
            .forEach { (id, text) -> login.findViewById<EditText>(id)!!.setText(text) }
        login.findViewById<View>(R.id.loginButton)!!.performClick()
    }

    @Test
    fun firstLoginCreatesPinSavesAccountAndOpensDashboard() {
        val splash = launchApp()
        val login = followNextActivity(splash)

        fill(login, "ZS", "", "gerente", "1234")
        assertNotNull(login.findViewById<EditText>(R.id.edtNif)!!.error)
        // Running the looper for two seconds with a condition that never holds gives the rejected
        // form time to act, so the next check shows that no activity was started afterwards.
        waitFor(2) { false }
        assertNull(shadowOf(login).nextStartedActivity)

        fill(login, "ZS", "501234567", "gerente", "1234")
        val pinScreen = followNextActivity(login)
        assertEquals(PinActivity::class.java, pinScreen.javaClass)
        // A new PIN is typed twice, 2468 and then 2468 again, which is why the saved pin checked
        // below is 2468.
        typePin(pinScreen, "24682468")
        returnResult(login, pinScreen)
        assertTrue(login.isFinishing)
        returnResult(splash, login)
        assertEquals(MainActivity::class.java, followNextActivity(splash).javaClass)

        // single() fails unless exactly one account was saved, so a duplicate save would also
        // break this test.
        val saved = onWorker { dao().getAllAccounts() }!!.single()
        assertEquals(listOf("ZS", "501234567", "gerente", "1234", "2468", 1),
            listOf(saved.company, saved.nif, saved.nome, saved.password, saved.pin, saved.defaultAccount))
    }

    @Test
    fun wrongPasswordShowsTheServersMessageAndSavesNothing() {
        val login = followNextActivity(launchApp())
        fill(login, "ZS", "501234567", "gerente", "9999")
        assertTrue(waitFor { visibleTexts(login.window.decorView).any { "NIF, utilizador ou palavra-passe errados" in it } })
        assertNull(shadowOf(login).nextStartedActivity)
        // The wrong password must not leave even a partial row behind.
        assertEquals(0, onWorker { dao().getNumberOfSavedAccounts() })
    }
}
