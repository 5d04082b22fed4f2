package pt.dorririx.zsbmsmobile

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.koin.android.ext.android.inject

import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.LoginListener
import pt.dorririx.zsbmsmobile.api.requests.User
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.LocalDatabase
import pt.dorririx.zsbmsmobile.utils.LocaleUtils
import pt.dorririx.zsbmsmobile.utils.Logger
import pt.dorririx.zsbmsmobile.utils.Utils

/* Within each activity, a CompletableJob can be created to represent the job of that activity; this parent
 of any coroutine that is launched from within the activity. */

/* base activity that provides login with a specific userID account */
open class BaseActivity: AppCompatActivity() {

    companion object {
        const val BUNDLE_USER_ID_LONG = "BUNDLE_CURRENT_USER_ID"
        const val CHANGING_THEME = "CHANGING_THEME"
    }

    init {
        // Runs in the constructor, before onCreate and before any layout is inflated.
        LocaleUtils.updateConfig(this)
    }

    protected lateinit var firebaseAnalytics: FirebaseAnalytics

    private var  isLogginIn = false // while a login is running, back pressed does not cancel the api requests.

    /* CoroutineScope needs something to work on. In this case, a single CompletableJob is used for all coroutines launched by
  * this Activity. This way, when this activity is destroyed, the CoroutineScope and all its children coroutines are destroyed too. */
    private val coroutinejob = Job()

    /* Purpose: Utility getter function to execute suspend functions in background threads.
    * Anyone can just call coroutineWorkerScope.launch instead of creating thread, then thread.start(), etc...
    * manages coroutines created from Main Thread. All coroutines are children of this job, so if
    * current class dies, all coroutines are cancelled. */
    val coroutineWorkerScope = CoroutineScope(Dispatchers.IO + coroutinejob)

    /* Purpose: Utility getter function to execute suspend functions in UI threads.
     * manages coroutines created from Main Thread. All coroutines are children of this job, so if
     * current class dies, all coroutines are cancelled. */
    val coroutineUIScope = CoroutineScope(Dispatchers.Main + coroutinejob)

    /**
     * finishByBaseActivity:
     * Note: if FALSE onBackBressed will NOT finish current activit.
     * Note: if TRUE onBackBressed finish current activie
     * child activities can override this atribute finishByBaseActivity from  base acitity
     *
     * */
    open val finishByBaseActivity = true

    val baseBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isLogginIn) {
                // A back press during a login only skips the cancel. The activity still finishes
                // when finishByBaseActivity is true.
                ApiController.cancelAllRequests()    // cancel all api requests, unless a login is in progress

            }

            /**
             * at child activities we need to override this atribute finishByBaseActivity from  base acitity
             */

            if (finishByBaseActivity)
                // Finishes after any shared element exit transition instead of closing at once.
                supportFinishAfterTransition()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // "1" forces dark mode and "0" forces light mode. Any other stored value follows the
        // current system configuration.
        val nightMode = with(Utils) { getNightModePref() }
        if (nightMode == "1")
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else if (nightMode == "0")
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        else {
            // The mask keeps only the night bits of uiMode, so an undefined night state falls to
            // the light branch.
            val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                    // Night mode is not active, we're using the light theme
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                    // Night mode is active, we're using dark theme
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // Registered with this activity as owner, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this,baseBackPressedCallback)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

    }

    override fun onResume() {
        super.onResume()
    }

    private fun adjustAppbarPosition() {

        //toolbar for which we need to move to the layout below status bar
        val toolbar: ViewGroup? = findViewById(R.id.toolbar)

        toolbar?.let {
            // Posted so the toolbar is attached before reading insets. Root insets are null on a
            // detached view, which would give a height of 0.
            it.post {

                val pixels = getStatusBarHeight(it)
                val dp = pixelsToDp(this, pixels)

                //lets find parent of our toolbar and set margin-top to our toolbar's parent.
                val parent = it.parent
                (parent as? ViewGroup)?.let { parent ->

                    val parentLayoutParams: ViewGroup.MarginLayoutParams? =
                        parent.layoutParams as? ViewGroup.MarginLayoutParams

                    parentLayoutParams?.setMargins(0, dp, 0, 0)
                    parent.layoutParams = parentLayoutParams

                }

                Logger.w("StatusBarHeight: $pixels dp: $dp")

            }
        }
    }



    fun pixelsToDp(context: Context, pixels: Int): Int {

        var density: Float = context.resources.displayMetrics.density
        var dpPx: Float = pixels / density
        // Adds 0.5 to round to the nearest dp, e.g. 75 px at density 2.0 gives 37.5 + 0.5 = 38.
        return (dpPx + 0.5f).toInt();

    }

    fun getStatusBarHeight(view: View): Int {
        // Stays 0 when the view has no root insets yet.
        var result = 0
        val insets = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.systemBars())
        insets?.let {

            // Only the top system bar inset is used as the status bar height.
            result = it.top
        }

        return result
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The read runs on IO, and this method waits for it, so the value is in outState before
        // it returns.
        runBlocking(Dispatchers.IO) {

            //current logged user
            val defaultAccountId =
                LocalDatabase(this@BaseActivity).databaseDAO().getDefaultAccountId()

            // When no default account is stored, -1 is written as the user id.
            val currentId = defaultAccountId ?: -1L     //log id

            outState.putLong(BUNDLE_USER_ID_LONG, currentId)


        }
    }

    fun  loginWithAccountID(accountID: Long, callback:LoginOnBaseInterface ) {

        coroutineWorkerScope.launch {

            // The Long id is narrowed to Int here. If no account is found, nif, name and password
            // all become empty strings and the login is still attempted.
            val account = inject<DatabaseDAO>().value.getAccountById(accountID.toInt())

            val nif = account?.nif ?: ""
            val nome = account?.nome ?: ""
            val password = account?.password ?: ""

            val user = User(
                nif,
                nome,
                password
            )
            val userRequest = UserRequest(user)

            /**
             * while the login request runs, the isLogginIn flag keeps back pressed from cancelling the api requests.
             * It is cleared when the login finishes.
             */
            isLogginIn = true

            ApiController.login(
                userRequest,
                listener = object : LoginListener {
                    override fun onSuccess(response: LoginResponse) {
                        // The flag is cleared on both success and failure, so back presses cancel
                        // requests again after any outcome.
                        isLogginIn = false

                        callback.onLoginOK()

                    }

                    override fun onFailure(message: String) {
                        isLogginIn = false


                        val exception = Throwable("Login failure: $message. accountID $accountID")
                        FirebaseCrashlytics.getInstance().recordException(exception)

                        // finish activity

                        callback.onLoginFailure()

                        // The failure callback runs first, then this activity finishes.
                        finish()


                    }
                })
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Both scopes share this job, so cancelling it stops every coroutine launched through
        // either scope.
        coroutinejob.cancel()
    }
}
