/*
 * Runs the app in Robolectric on a phone that reports biometric support and one enrolled
 * fingerprint, and checks how an account saved with useBiometrics goes through the biometric
 * prompt. The setup stores that account and waits for the biometric library to find a fingerprint
 * module, so each test starts with a prompt-capable account. Each test then drives the shadow
 * prompt by failing, succeeding or cancelling it, and checks which activity, if any, is started
 * next and that the screens stay usable afterwards.
 */
package pt.dorririx.zsbmsmobile

import android.hardware.biometrics.BiometricManager
import android.hardware.fingerprint.FingerprintManager
import android.view.View
import dev.skomlach.biometric.compat.BiometricPromptCompat
import dev.skomlach.biometric.compat.BiometricType
import dev.skomlach.biometric.compat.engine.BiometricAuthentication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowFingerprintManager
import pt.dorririx.zsbmsmobile.dashboard.AccessAccounts
import pt.dorririx.zsbmsmobile.dashboard.MainActivity
import pt.dorririx.zsbmsmobile.dashboard.confirmDialog
import pt.dorririx.zsbmsmobile.dashboard.onRow
import pt.dorririx.zsbmsmobile.dashboard.pinOn
import pt.dorririx.zsbmsmobile.dashboard.popup
import pt.dorririx.zsbmsmobile.dashboard.rows
import pt.dorririx.zsbmsmobile.databinding.PopupAddAccountLayoutBinding
import pt.dorririx.zsbmsmobile.database.UserAccount

/**
 * Job 12: an account that uses biometrics logs in through the biometric library, with Robolectric's
 * biometric and fingerprint shadows as the sensor.
 */
@RunWith(RobolectricTestRunner::class)
class BiometricLoginTest : AppTest() {

    @Before
    fun phoneWithAnEnrolledFingerprint() {
        val app = RuntimeEnvironment.getApplication()
        // The biometric manager shadow only answers whether authentication is possible; the
        // fingerprint shadow separately needs detected hardware and an enrolled print.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
            setIsHardwareDetected(true)
            setDefaultFingerprints(1)
        }
        // Saved through onWorker; the tests expect this account, caixa, at row 0 and a later PIN
        // account at row 1.
        onWorker { dao().saveNewAccount(UserAccount(nif = "509876543", nome = "caixa", password = "abcd", company = "ZS", useBiometrics = true)) }
        // The library looks for sensors when the app process starts; this JVM's process started
        // before this phone had one, so the library looks again, as a start with it would.
        assertTrue(waitFor(10) { BiometricPromptCompat.isInitialized })
        BiometricAuthentication.init()
        // Tests launch only after a fingerprint module is available, so the splash can offer the
        // prompt.
        assertTrue(waitFor(10) { BiometricAuthentication.getAvailableBiometricModule(BiometricType.BIOMETRIC_FINGERPRINT) != null })
    }

    /** Waits for the prompt, then a second more, as a finger takes to reach the sensor. */
    private fun promptShown() {
        assertTrue(waitFor(10) { ShadowBiometricPrompt.getCurrentPrompt() != null })
        waitFor(1) { false }
    }

    @Test
    fun biometricAccountLogsInWithARecognisedTouchOnly() {
        // The splash raises the prompt on its own here, without any tap from the test.
        val splash = launchApp()
        promptShown()
        // A rejected touch must not start any activity; the two-second wait gives the splash time
        // to react before the check.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        waitFor(2) { false }
        assertNull(shadowOf(splash).peekNextStartedActivity())
        // The prompt is expected again after the failure, so a second touch can be tried.
        promptShown()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java, followNextActivity(splash).javaClass)
        // The default account read back from the DAO must be caixa after this login.
        assertEquals("caixa", onWorker { dao().getDefaultAccount() }?.nome)
    }

    // Cancelling the prompt on the accounts screen, from login and from edit, and in the edit popup.
    @Test
    fun cancelledPromptsLeaveTheAccountsScreenAndItsPopupUsable() {
        val splash = launchApp()
        promptShown()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        val main = followNextActivity(splash) as MainActivity
        // Adds the PIN account gerente used below, with its PIN 1357.
        saveAccount()
        main.binding.navAccounts.performClick()
        val accounts = followNextActivity(main) as AccessAccounts
        // Each cancel below must leave this loading card hidden again.
        val loading = accounts.findViewById<View>(R.id.cardViewLoading)!!
        accounts.onRow("caixa") { it.textViewLogin }
        promptShown()
        ShadowBiometricPrompt.cancelCurrentSession()
        assertTrue(waitFor(5) { !loading.isShown })
        // Edit on the biometric row also goes through the prompt first.
        accounts.rows().first { it.nameCredentialTV.text.toString() == "caixa" }.textViewEdit.performClick()
        promptShown()
        ShadowBiometricPrompt.cancelCurrentSession()
        assertTrue(waitFor(5) { !loading.isShown })
        // The PIN account's edit asks for its PIN on the pad before opening the add/edit popup.
        accounts.onRow("gerente") { it.textViewEdit }
        pinOn(accounts, "1357")
        PopupAddAccountLayoutBinding.bind(accounts.popup("PopupAddAccount")).apply {
            // Confirming the edit raises the prompt; after a cancel the OK button must be
            // clickable again and the popup's loading card gone.
            okButton.performClick()
            confirmDialog()
            promptShown()
            ShadowBiometricPrompt.cancelCurrentSession()
            assertTrue(waitFor(5) { okButton.isClickable && !cardViewLoading.isShown })
        }
    }

    @Test
    fun rowMenuOffersScreenPinLoginForBiometricAccountsOnly() {
        saveAccount()
        val splash = launchApp()
        // Waits until both saved accounts show as rows.
        val list = accountList(splash, 2)
        val screenPin = splash.getString(R.string.menu_login_with_screen_pin)
        val pinAccountMenu = rowMenu(accountRow(list, 1))
        // The PIN account's menu has exactly login, edit and delete, in that order, with no
        // screen-PIN entry.
        assertEquals(listOf(R.string.menu_login, R.string.menu_edit, R.string.menu_delete).map(splash::getString), pinAccountMenu.titles())
        // Closed with back before the next long press opens another menu.
        pinAccountMenu.close()
        // Choosing screen-PIN login on the biometric row still opens the biometric prompt, and
        // success leads to MainActivity.
        pickFromRowMenu(accountRow(list, 0), screenPin)
        promptShown()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        assertEquals(MainActivity::class.java, followNextActivity(splash).javaClass)
    }
}
