package pt.dorririx.zsbmsmobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pt.dorririx.zsbmsmobile.api.ApiController
import stubserver.ApiServer

/** The replacement API server of stubs/server, started once for the test run. */
object LocalServer {
    val server: ApiServer by lazy { ApiServer.start(0) }
}

/** Points the app at the local server through its own setting, as the testers' menu does. */
abstract class AppTest {
    @Before
    fun pointAppAtLocalServer() {
        ApiController.customApiBaseUrl = LocalServer.server.baseUrl()
    }

    @After
    fun stopKoinOfThisApp() {
        stopKoin()
    }
}

/** Runs the main looper, its clock going on with the real one, until [done] holds or the time is up. */
fun waitFor(seconds: Int = 20, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}

/** Starts the launcher activity the way Android does, from the manifest. */
fun launchApp(): Activity {
    val context = RuntimeEnvironment.getApplication()
    val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
    return startFrom(intent)
}

fun startFrom(intent: Intent): Activity {
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** Waits for [from] to start an activity and starts it. */
fun followNextActivity(from: Activity, seconds: Int = 20): Activity {
    var next: Intent? = null
    waitFor(seconds) { next = shadowOf(from).nextStartedActivity; next != null }
    return startFrom(next ?: error("${from.javaClass.simpleName} started no activity"))
}

fun visibleTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() } ?: view.hint?.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
    else -> emptyList()
}

fun screenshot(activity: Activity, file: String) {
    val view = activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    File(file).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
