/*
 * Decides where the user goes at startup. With no saved accounts it opens the login screen, with
 * one it asks for a PIN or biometrics and logs in, and with several it shows a selectable list.
 * Three activity-result launchers chain the screens: the PIN result leads to login, delete or
 * edit; a successful login opens the main screen; and returning from it re-runs the account check.
 * The isLoading flag is shared by the click handlers, the launchers, lockButtons and
 * unlockButtons, and blocks repeated taps while a request is pending. Database reads run on
 * coroutineWorkerScope and view updates on the main thread.
 */
package pt.dorririx.zsbmsmobile

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dev.skomlach.biometric.compat.AuthenticationFailureReason
import dev.skomlach.biometric.compat.AuthenticationResult
import dev.skomlach.biometric.compat.BiometricPromptCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.LoginListener
import pt.dorririx.zsbmsmobile.api.requests.User
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.biometricauth.BiometricUtils
import pt.dorririx.zsbmsmobile.dashboard.MainActivity
import pt.dorririx.zsbmsmobile.dashboard.popups.PopupAddAccount
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import pt.dorririx.zsbmsmobile.databinding.ActivitySplashBinding
import pt.dorririx.zsbmsmobile.databinding.ItemCredentialLoginBinding
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.registerLoginEvent
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.showConfirmDialog
import pt.dorririx.zsbmsmobile.utils.snackThis
import pt.dorririx.zsbmsmobile.utils.toastThis

class SplashActivity : BaseActivity() {

    internal lateinit var binding: ActivitySplashBinding

    private var isLoading = false
    /**
     * A single lazily created popup is reused for both adding and editing; each opener replaces
     * dismissCallback, so the most recent opener decides what happens when it closes.
     */
    private val popupFragment: PopupAddAccount by lazy { PopupAddAccount().newInstance() }
    internal val databaseDao: DatabaseDAO by inject()

    /**
     * The result must be RESULT_OK and carry REQUEST_CODE. Any other result, including cancelling
     * the PIN screen, returns to the account list.
     */
    private val pinActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isLoading = false
        if (result.resultCode == RESULT_OK && result.data?.hasExtra(REQUEST_CODE) == true) {
            // The fallback 0 matches none of the 5001–5003 codes, so the when below would do
            // nothing for it.
            val requestCode = result.data?.getIntExtra(REQUEST_CODE, 0)
            val selectedAccount = when {
                result.data?.hasExtra("selectedAccount") == true -> {
                    // API 33 added the typed getParcelableExtra overload; older versions use the
                    // untyped one.
                    if (Build.VERSION.SDK_INT >= 33)
                        result.data?.getParcelableExtra("selectedAccount", UserAccount::class.java)
                    else
                        result.data?.getParcelableExtra("selectedAccount")
                }
                else -> null
            }

            // A missing account parcel is reported and the list is shown instead of acting on the
            // request code.
            if (selectedAccount == null){
                Toast.makeText(this, "Conta inválida", Toast.LENGTH_SHORT).show()
                showMultipleCredentialSelection()
                return@registerForActivityResult
            }

            when(requestCode) {
                REQUEST_PIN_TO_LOGIN -> loginWithAccount(selectedAccount)
                REQUEST_PIN_TO_DELETE -> confirmAccountDeletion(selectedAccount)
                REQUEST_PIN_TO_EDIT -> showPopupToEditAccount(selectedAccount)
            }
        } else showMultipleCredentialSelection()
    }

    /**
     * If login succeeds, the main screen opens. If the user leaves login without success, this
     * activity finishes.
     */
    private val loginActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isLoading = false
        if (result.resultCode == RESULT_OK)
            launchMainActivity()
        else finish()
    }

    /**
     * RESULT_OK from the main screen re-runs launch without prompting, so the account count is
     * checked again; any other result shows the account list.
     */
    private val mainActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        isLoading = false
        if (result.resultCode == RESULT_OK)
            launch(false)
        else showMultipleCredentialSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the window draw beyond the screen and system bar bounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.addAccountButton.setOnClickListener {
            // The isAdded check prevents showing the same fragment instance twice; isLoading
            // blocks it while a login or prompt is in progress.
            if (isLoading == false && popupFragment.isAdded == false) {
                // After adding an account, dismissal re-runs launch(false), which refreshes the
                // list without prompting for a PIN.
                popupFragment.dismissCallback = {
                    unlockButtons()
                    binding.addAccountButton.show()
                    launch(false)
                }
                Handler(Looper.getMainLooper()).post { popupFragment.show(supportFragmentManager, "PopupAddAccount") }
            }
        }

        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // When the flag is set, the activity is being recreated for a theme change, so the PIN
        // prompt is skipped. The flag is then cleared so that the next normal start asks again.
        val changingTheme = preferences.getBoolean("CHANGING_THEME", false)
        launch(askPin = !changingTheme)
        if (changingTheme) {
            val editor = preferences.edit()
            editor.putBoolean("CHANGING_THEME", false)
            editor.apply()
        }
    }

    override fun onStart() {
        super.onStart()
        // The background view is initialised on every start, before onResume registers its sensor
        // listener.
        binding.bg.init()
    }

    override fun onResume() {
        super.onResume()
        // The sensor listener is active only between onResume and onPause.
        binding.bg.registerSensorListener()
    }

    override fun onPause() {
        super.onPause()
        binding.bg.unregisterSensorListener()
    }

    /**
     * Refreshes the list first, then counts accounts on the worker scope. Half a second later, on
     * the main thread, it branches. Example: numAccounts 0 opens login; numAccounts 1 with askPin
     * true prompts for that account; numAccounts 1 with askPin false, or 2 or more, shows the
     * list. failCount is passed on only to the single-account prompt.
     */
    internal fun launch(askPin: Boolean = true, failCount: Int = 0) {
        // Retrieve the accounts from the database and verify their quantity
        fillAccountsRecyclerView()
        coroutineWorkerScope.launch {
            val numAccounts = databaseDao.getNumberOfSavedAccounts()
            withContext(Dispatchers.Main) {
                // Keeps the splash on screen for 500 ms before any navigation.
                delay(500L)
                if (numAccounts == 0) {
                    launchLoginActivity()
                    unlockButtons()
                    return@withContext
                }

                // If there are multiple accounts, launch the recycler view with their info, otherwise execute the following
                if (numAccounts == 1) {
                    if (askPin) {
                        // With a single account, ask for PIN or biometrics to log in with it
                        val accountList = withContext(Dispatchers.IO) { databaseDao.getAllAccounts() }
                        val account = accountList?.getOrNull(0)

                        if (account == null) {
                            this@SplashActivity.toastThis("Conta inválida")
                            showMultipleCredentialSelection()
                            unlockButtons()
                            return@withContext
                        }

                        // The prompt is asynchronous, so unlockButtons runs immediately after
                        // starting it, not after it finishes.
                        requestPinOrBiometricsToLogin(account, failCount)
                        unlockButtons()
                        return@withContext
                    }
                    showMultipleCredentialSelection()
                    unlockButtons()
                    return@withContext
                }
                showMultipleCredentialSelection()
                unlockButtons()
            }
        }
    }

    /**
     * Moves the views into the alternative layout, then reloads the list.
     */
    internal fun showMultipleCredentialSelection() {
        animateViewsToPosition()
        fillAccountsRecyclerView()
    }

    /**
     * Each call queries the DAO and installs a new adapter. A null result from the DAO gives an
     * empty list.
     */
    private fun fillAccountsRecyclerView() {
        coroutineWorkerScope.launch {
            val accountList = databaseDao.getAllAccounts()

            coroutineUIScope.launch {
                binding.recyclerViewCredentials.layoutManager = LinearLayoutManager(this@SplashActivity, LinearLayoutManager.VERTICAL, false)
                binding.recyclerViewCredentials.setHasFixedSize(true)
                binding.recyclerViewCredentials.adapter = CredentialsAdapter(accountList)
            }
        }
    }

    internal fun launchLoginActivity() {
        // Skips the launch if the activity is already closing.
        if (isFinishing) return
        val intent = Intent(this, LoginActivity::class.java)
        // The logo is shared with LoginActivity under the transition name "logo" for the scene
        // transition.
        val logoSharedPair = Pair.create<View, String>(binding.logo, "logo")
        val options: ActivityOptionsCompat? = ActivityOptionsCompat.makeSceneTransitionAnimation(this, logoSharedPair)
        loginActivityLauncher.launch(intent, options)
    }

    internal fun confirmAccountDeletion(selectedAccount: UserAccount) {
        // Deletion runs only when the dialog returns true. Afterwards launch() runs with askPin
        // true, so if exactly one account remains, the user is prompted for it.
        showConfirmDialog(R.string.delete_account_title, R.string.account_will_delete) {
            if (it)
                coroutineWorkerScope.launch {
                    databaseDao.deleteAccount(selectedAccount)
                    withContext(Dispatchers.Main) {
                        launch()
                    }
                }
        }
    }


    /**
     * Accounts with useBiometrics get the biometric prompt; all others open PinActivity, whose
     * result goes to pinActivityLauncher. option selects login, delete or edit once authentication
     * succeeds. The second prompt argument becomes true once failCount reaches 2.
     */
    private fun requestPinOrBiometrics(account: UserAccount, option: Int, failCount: Int = 0) {
        if (account.useBiometrics) {
            BiometricUtils.showBiometricPromptCompat(this, failCount >= 2, object: BiometricPromptCompat.AuthenticationCallback() {
                override fun onSucceeded(confirmed: Set<AuthenticationResult>) {
                    super.onSucceeded(confirmed)
                    when(option) {
                        REQUEST_PIN_TO_LOGIN -> loginWithAccount(account)
                        REQUEST_PIN_TO_DELETE -> confirmAccountDeletion(account)
                        REQUEST_PIN_TO_EDIT -> showPopupToEditAccount(account)
                    }
                }

                override fun onFailed(reason: AuthenticationFailureReason?, dialogDescription: CharSequence?) {
                    super.onFailed(reason, dialogDescription)
                    // A failure returns through launch(false, failCount + 1). Because askPin is
                    // false there, this shows the list rather than prompting again.
                    launch(false, failCount + 1)
                }

                override fun onCanceled() {
                    super.onCanceled()
                    // Cancelling keeps the same failCount and also returns to the list.
                    launch(false, failCount)
                }
            })
            return
        }
        val intent = Intent(this, PinActivity::class.java)
        // The account and the option code travel to PinActivity; pinActivityLauncher expects both
        // back in the result.
        intent.putExtra("selectedAccount", account)
        intent.putExtra(REQUEST_CODE, option)
        pinActivityLauncher.launch(intent)
    }

    internal fun requestPinOrBiometricsToLogin(account: UserAccount, failCount: Int = 0) = requestPinOrBiometrics(account, REQUEST_PIN_TO_LOGIN, failCount)

    private fun requestPinOrBiometricsToEdit(selectedAccount: UserAccount?, failCount: Int = 0) {
        // A null account is silently ignored.
        if (selectedAccount == null) return
        requestPinOrBiometrics(selectedAccount, REQUEST_PIN_TO_EDIT, failCount)
    }

    private fun requestPinOrBiometricsToDelete(selectedAccount: UserAccount?, failCount: Int = 0) {
        if (selectedAccount == null) return
        requestPinOrBiometrics(selectedAccount, REQUEST_PIN_TO_DELETE, failCount)
    }

    internal fun launchMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // Tells MainActivity that it is opened straight after a login.
        intent.putExtra("user_just_logged_in", true)
        mainActivityLauncher.launch(intent)
    }

    private fun animateViewsToPosition() {
        val constraintSet = ConstraintSet()
        // Only the constraints are taken from activity_splash_alt; they are applied to the current
        // layout with an animated transition.
        constraintSet.clone(this, R.layout.activity_splash_alt)
        TransitionManager.beginDelayedTransition(binding.splashLayout)
        constraintSet.applyTo(binding.splashLayout)
    }

    internal fun showPopupToEditAccount(userAccount: UserAccount) {
        // Buttons stay locked while the edit popup is open. Its dismissCallback unlocks them and
        // reloads the list without prompting.
        if (popupFragment.isAdded == false) {
            lockButtons()
            popupFragment.run {
                accountToEdit = userAccount
                dismissCallback = {
                    unlockButtons()
                    launch(false)
                }
                Handler(Looper.getMainLooper()).post { show(supportFragmentManager, "PopupAddAccount") }
            }
        }
    }

    internal fun loginWithAccount(account: UserAccount) {
        lockButtons()

        coroutineWorkerScope.launch {
            // The chosen account is stored as the default by nif and nome before the login request
            // starts.
            databaseDao.setDefaultAccount(account.nif, account.nome)
            val user = User(account.nif, account.nome, account.password)
            coroutineUIScope.launch {
                // The login call is started from the UI scope, and its listener callbacks touch
                // views directly.
                ApiController.login(UserRequest(user), listener = object : LoginListener {
                    override fun onSuccess(response: LoginResponse) {
                        launchMainActivity()
                        // The analytics event uses the NIF from ApiController's stored
                        // credentials, or an empty string if none are set.
                        firebaseAnalytics.registerLoginEvent(ApiController.loginCredentials?.user?.nif ?: "")
                        coroutineUIScope.launch {
                            // Buttons come back one second after the main screen is launched.
                            delay(1000L)
                            unlockButtons()
                        }
                    }

                    override fun onFailure(message: String) {
                        this@SplashActivity.snackThis(R.string.LoginError, SnackType.ERROR)
                        unlockButtons()
                        // After a failed login, launch() runs with askPin true, so a single saved
                        // account is prompted again.
                        launch()
                    }
                })
            }
        }
    }

    /**
     * Sets isLoading and swaps the list and add button for the loading card; unlockButtons
     * reverses all three.
     */
    private fun lockButtons() {
        isLoading = true

        binding.cardViewLoading.show()
        binding.recyclerViewCredentials.hide()
        binding.addAccountButton.hide()
    }

    internal fun unlockButtons() {
        isLoading = false
        binding.cardViewLoading.hide()
        binding.recyclerViewCredentials.show()
        binding.addAccountButton.show()
    }

    /**
     * A null list is treated as empty by both getItemCount and the bind and click lookups.
     */
    inner class CredentialsAdapter(private val accountList: List<UserAccount>?): RecyclerView.Adapter<CredentialsAdapter.CredentialsViewHolder>() {

        override fun getItemCount(): Int = accountList?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CredentialsViewHolder {
            val binding = ItemCredentialLoginBinding.inflate(layoutInflater, parent, false)
            return CredentialsViewHolder(binding)
        }

        override fun onBindViewHolder(holder: CredentialsViewHolder, position: Int) {
            accountList?.getOrNull(position)?.let {
                holder.companyTV.text = it.company
                // The company line is hidden when the company is blank, so the row shows only NIF
                // and name.
                holder.companyTV.visibility = if (it.company.isBlank()) View.GONE else View.VISIBLE
                holder.nifTV.text = it.nif
                holder.nameTV.text = it.nome
            }
        }

        inner class CredentialsViewHolder(binding: ItemCredentialLoginBinding): RecyclerView.ViewHolder(binding.root) {
            val companyTV: TextView = binding.companyNameTV
            val nifTV: TextView = binding.nifCredentialTV
            val nameTV: TextView = binding.nameCredentialTV

            init {
                binding.root.setOnClickListener {
                    // The flag is set before prompting. It is cleared by the result launchers or
                    // by unlockButtons through launch.
                    if (isLoading) return@setOnClickListener
                    isLoading = true
                    // bindingAdapterPosition can be NO_POSITION (-1), in which case getOrNull
                    // returns null and the click is ignored.
                    accountList?.getOrNull(bindingAdapterPosition)?.let {
                        requestPinOrBiometricsToLogin(it)
                    }
                }
                // A long press opens the same account menu as the options icon and consumes the
                // event by returning true.
                binding.root.setOnLongClickListener {
                    accountList?.getOrNull(bindingAdapterPosition)?.let {
                        PopupMenuItems(binding.root.context, binding.root, it).apply {
                            inflate(R.menu.context_menu_accounts)
                            show()
                        }
                    }
                    return@setOnLongClickListener true
                }
                binding.ivItemOptions.setOnClickListener { view ->
                    accountList?.getOrNull(bindingAdapterPosition)?.let {
                        PopupMenuItems(view.context, binding.root, it).apply {
                            inflate(R.menu.context_menu_accounts)
                            show()
                        }
                    }
                }
            }
        }

        inner class PopupMenuItems(context: Context, anchorView: View, private val selectedAccount: UserAccount): PopupMenu(context, anchorView), PopupMenu.OnMenuItemClickListener {

            init {
                // The menu acts as its own item listener, so each instance is bound to one
                // account.
                setOnMenuItemClickListener(this)
            }

            override fun show() {
                super.show()
                // Visibility is set after super.show(); the screen-PIN login item appears only for
                // biometric accounts.
                menu.findItem(R.id.menu_item_login_with_screen_pin).isVisible = selectedAccount.useBiometrics
            }

            override fun onMenuItemClick(item: MenuItem?): Boolean {
                when(item?.itemId) {
                    R.id.menu_item_login -> {
                        requestPinOrBiometricsToLogin(selectedAccount)
                    }
                    R.id.menu_item_edit -> {
                        requestPinOrBiometricsToEdit(selectedAccount)
                    }
                    R.id.menu_item_delete -> {
                        requestPinOrBiometricsToDelete(selectedAccount)
                    }
                    R.id.menu_item_login_with_screen_pin -> {
                        // Passing 3 meets the failCount >= 2 threshold immediately, so the prompt
                        // gets true as its second argument on the first attempt.
                        requestPinOrBiometricsToLogin(selectedAccount, 3)
                    }
                }
                // Every click, including an unknown item, is reported as handled.
                return true
            }
        }
    }

    companion object {

        /**
         * Extra key that carries the request code to PinActivity and is read back from its result.
         */
        private const val REQUEST_CODE = "REQUEST_CODE"

        /**
         * These three codes select the action taken after authentication, in both the biometric
         * callback and the PIN result handler.
         */
        private const val REQUEST_PIN_TO_LOGIN = 5001
        private const val REQUEST_PIN_TO_EDIT = 5002
        private const val REQUEST_PIN_TO_DELETE = 5003
    }
}
