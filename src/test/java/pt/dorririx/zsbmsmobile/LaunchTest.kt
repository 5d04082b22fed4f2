/*
 * Checks that launching the app from its manifest entry with no saved account shows the splash
 * screen, and the splash then starts the login screen.
 */
package pt.dorririx.zsbmsmobile

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppTest() {
    @Test
    fun launcherWithNoSavedAccountOpensLogin() {
        val splash = launchApp()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        assertEquals(LoginActivity::class.java, followNextActivity(splash).javaClass)
    }
}
