package pt.dorririx.zsbmsmobile

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): boots ZSApplication from the manifest in Robolectric, against the
 * replacement API server, launches the launcher activity and follows it to the first screen a
 * user sees; prints its texts and saves its screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        println("API server: ${LocalServer.server.baseUrl()}")
        var screen = launchApp()
        waitFor(3) { false }
        runCatching { followNextActivity(screen, 5) }.onSuccess { screen = it }
        waitFor(2) { false }
        println("Screen: ${screen.javaClass.name}")
        visibleTexts(screen.window.decorView).forEach { println("  $it") }
        screenshot(screen, "target/start.png")
        println("Screenshot: target/start.png")
    }
}
