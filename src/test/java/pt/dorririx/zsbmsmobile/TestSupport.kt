package pt.dorririx.zsbmsmobile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.biometrics.BiometricManager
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
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLooper
import org.koin.core.context.GlobalContext
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import android.widget.Button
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
        // The app's database object outlives one test in the same JVM: start each test with no account.
        onWorker { dao().deleteAllFromUserAccounts() }
        // The phone has no biometric sensor, unless a test gives it one.
        val biometrics = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(biometrics).setCanAuthenticate(false)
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

/** The app's own database, from its Koin module. */
fun dao(): DatabaseDAO = GlobalContext.get().get()

/** Runs [work] off the main thread, as the app reaches its database. */
fun <T> onWorker(work: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit(work).get()

/** Saves an account of the server's data, with a PIN, as the login screen does. */
fun saveAccount(nif: String = "501234567", name: String = "gerente", password: String = "1234", pin: String = "1357"): UserAccount {
    val account = UserAccount(nif = nif, nome = name, password = password, company = "ZS", pin = pin)
    onWorker { dao().saveNewAccount(account) }
    return account
}

fun findButton(view: View, text: String): Button? = when (view) {
    is Button -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findButton(view.getChildAt(it), text) }
    else -> null
}

/** Types [pin] on the PIN pad of [activity]. */
fun typePin(activity: Activity, pin: String) {
    pin.forEach { digit -> findButton(activity.window.decorView, digit.toString())!!.performClick() }
    waitFor(5) { activity.isFinishing }
}

/** Hands the result of [finished], which [caller] started, back to [caller]. */
fun returnResult(caller: Activity, finished: Activity) {
    val shadow = shadowOf(finished)
    shadowOf(caller).receiveResult(finished.intent, shadow.resultCode, shadow.resultIntent)
}

/** From the launcher, with one saved account: the PIN, then the login, then the dashboard. */
fun enterDashboard(pin: String = "1357"): Activity {
    val splash = launchApp()
    val pinScreen = followNextActivity(splash)
    typePin(pinScreen, pin)
    returnResult(splash, pinScreen)
    return followNextActivity(splash)
}
