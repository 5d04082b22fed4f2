/*
 * Drives the dashboard's navigation drawer under Robolectric: language choice, night mode, privacy
 * policy, resetting all data and the hidden testers menu. Each test taps one entry and checks what
 * it leaves behind: a stored preference, the next started activity, the remaining accounts or
 * ApiController's statics. Those values outlive a test in this JVM, so backToDefaults restores
 * them after each test. Language buttons end the process, so they are tapped through
 * tapRestarting.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import pt.dorririx.zsbmsmobile.LanguageActivity
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.SplashActivity
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.dao
import pt.dorririx.zsbmsmobile.databinding.PopupTestersLayoutBinding
import pt.dorririx.zsbmsmobile.followNextActivity
import pt.dorririx.zsbmsmobile.onWorker
import pt.dorririx.zsbmsmobile.privacy.PrivacyPolicyActivity
import pt.dorririx.zsbmsmobile.screenshot
import pt.dorririx.zsbmsmobile.waitFor

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DrawerTest : AppTest() {

    // Night mode is a static of AppCompat: what the night test leaves would reach the next tests.
    @After
    fun backToDefaults() {
        // commit writes synchronously, so the stored value is already "0" when the next test reads
        // the preferences.
        prefs().edit().putString("night_mode", "0").commit()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Restores the version and the parallel-request limit, which the testers test changes to
        // "v3" and 4.
        ApiController.customApiVersion = ""
        ApiController.MAX_CONCURRENT_REQUESTS = 25
    }

    private fun prefs() = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())

    /** Taps [view] with the JVM's exit refused: the app ends its process to restart. */
    @Suppress("DEPRECATION", "removal")
    private fun tapRestarting(view: View) {
        // The replacement manager allows every permission check, so the test runs on as before. It
        // throws from checkExit, so the app's System.exit becomes a SecurityException here instead
        // of stopping the test JVM.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            view.performClick()
            // Reached only when the click returned without an exit. error throws
            // IllegalStateException, which the catch below does not take, so the test fails.
            error("no restart")
        } catch (e: SecurityException) {
        } finally {
            System.setSecurityManager(null)
        }
    }

    @Test
    fun languageButtonsStoreTheLanguageAndRestartTheApp() {
        val main = dashboard()
        main.binding.navLanguage.performClick()
        var screen = followNextActivity(main) as LanguageActivity
        screenshot(screen, "target/shots/language.png")
        // Each button id is paired with the language it must store. The default button must leave
        // no language stored, so the lookup falls back to null.
        for ((button, language) in listOf(R.id.saveFRButton to "fr", R.id.savePTButton to "pt", R.id.saveENButton to "en",
            R.id.saveESButton to "es", R.id.btn_default_lang to null)) {
            tapRestarting(screen.findViewById(button))
            assertEquals(language, prefs().getString("language", null))
            // nextStartedActivity takes the intent off the queue, so each pass sees only the
            // restart from its own tap: SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set.
            val restart = shadowOf(screen).nextStartedActivity
            assertEquals(SplashActivity::class.java.name, restart.component!!.className)
            assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            // The tapped screen has restarted the app, so the next button is tapped on a freshly
            // built LanguageActivity.
            screen = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        }
    }

    @Test
    fun nightModeSwitchOnAndOff() {
        // The controller is kept rather than the activity. Switching night mode recreates the
        // activity, get then returns the new instance, and the identity checks wait for that.
        val dashboard = dashboardController()
        val day = dashboard.get()
        day.binding.lightSwitch.performClick()
        assertTrue(waitFor(5) { dashboard.get() !== day })
        val night = dashboard.get()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals("1", prefs().getString("night_mode", null))
        assertTrue(night.binding.lightSwitch.isChecked)
        night.frontTexts("167.00€")
        screenshot(night, "target/shots/night-0.png")
        night.page(5)
        screenshot(night, "target/shots/night-5.png")
        night.binding.lightSwitch.performClick()
        assertTrue(waitFor(5) { dashboard.get() !== night })
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals("0", prefs().getString("night_mode", null))
    }

    @Test
    fun privacyPolicyOpens() {
        val main = dashboard()
        main.binding.privacyPolicyTextView.performClick()
        val screen = followNextActivity(main) as PrivacyPolicyActivity
        assertEquals(screen.getString(R.string.privacy_policy), screen.title.toString())
        val web = screen.findViewById<WebView>(R.id.privacyPolicyWebView)
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/privacypolicy"))
        screenshot(screen, "target/shots/privacy.png")
    }

    @Test
    fun resetAllDataDeletesTheAccountsAndLeaves() {
        val main = dashboard()
        main.binding.navReset.performClick()
        confirmDialog()
        // The dashboard must finish with RESULT_OK, and the account count, read through onWorker,
        // must be 0.
        assertTrue(waitFor(5) { main.isFinishing })
        assertEquals(0, onWorker { dao().getNumberOfSavedAccounts() })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(main).resultCode)
    }

    @Test
    fun testersMenuAfterFiveTapsSetsAddressVersionAndParallelRequests() {
        val main = dashboard()
        // The entry stays hidden until the drawer header has been tapped five times.
        assertEquals(View.GONE, main.binding.navTesters.visibility)
        repeat(5) { main.binding.includeHeader.navigationHeaderLL.performClick() }
        assertEquals(View.VISIBLE, main.binding.navTesters.visibility)
        main.binding.navTesters.performClick()
        PopupTestersLayoutBinding.bind(main.popup("PopupTestersMenu")).apply {
            checkBoxLocal.performClick()
            checkBoxDefault.performClick()
            okButton.performClick()
        }
        assertEquals("", ApiController.customApiBaseUrl)
        // The first popup must be gone before reopening, or the lookup below could find the
        // closing one.
        waitFor(5) { main.supportFragmentManager.fragments.none { it.tag == "PopupTestersMenu" } }
        main.binding.navTesters.performClick()
        PopupTestersLayoutBinding.bind(main.popup("PopupTestersMenu")).apply {
            assertEquals(ApiController.apiUrl, actualAddressTV.text.toString())
            editTextCustom.setText("api.test.example/")
            editTextVersion.setText("v3")
            editTextParallel.setText("4")
            assertEquals("https://api.test.example/v3", actualAddressTV.text.toString())
            okButton.performClick()
        }
        assertEquals("https://api.test.example/v3/", ApiController.apiUrl)
        assertEquals(4, ApiController.MAX_CONCURRENT_REQUESTS)
    }
}
