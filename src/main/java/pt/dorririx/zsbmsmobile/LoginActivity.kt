/*
 * Runs the login screen: it checks that the NIF, name and password fields are filled, locks the
 * form behind a loading card and sends the credentials through ApiController.login. On success it
 * builds a UserAccount that includes the company field. It then either offers biometric enrolment
 * or opens PinActivity to create a PIN. Both paths end by finishing with RESULT_OK: the biometric
 * one after saving the account as the default, the PIN one only if PinActivity itself returns OK.
 * A failed login flags the fields and shows an error snackbar, and the background view's sensor
 * listener lives between onStart and onStop.
 */
package pt.dorririx.zsbmsmobile

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import dev.skomlach.biometric.compat.AuthenticationFailureReason
import dev.skomlach.biometric.compat.AuthenticationResult
import dev.skomlach.biometric.compat.BiometricPromptCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.LoginListener
import pt.dorririx.zsbmsmobile.api.requests.User
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.biometricauth.BiometricUtils
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import pt.dorririx.zsbmsmobile.databinding.ActivityLoginBinding
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.hideKeyboard
import pt.dorririx.zsbmsmobile.utils.registerSignupEvent
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.snackThis
import pt.dorririx.zsbmsmobile.utils.temporaryError

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Resolved lazily through Koin and used only from the biometric success path to store the
     * account.
     */
    internal val databaseDao: DatabaseDAO by inject()

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * registerForActivityResult requires; any result other than RESULT_OK leaves this screen open.
     */
    private val pinActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                setResult(RESULT_OK)
                supportFinishAfterTransition()
                // Reads the NIF from the field at result time, which still holds what the user
                // typed for this login.
                firebaseAnalytics.registerSignupEvent(binding.edtNif.text.toString())
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draw the layout behind the system bars
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        binding = ActivityLoginBinding.inflate(layoutInflater)
        val rootView = binding.root
        setContentView(rootView)
        binding.loginButton.setOnClickListener {
            loginWithCredentials()
        }
        // Returning true consumes the Go action even when a login is already running, so the
        // keyboard does nothing extra.
        binding.edtPwd.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                // The button is unclickable while a login runs, and Go waits the same way.
                if (binding.loginButton.isClickable) loginWithCredentials()
                true
            } else {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so the sensor is only listened to while the screen
        // is visible.
        binding.bg.init()
        binding.bg.registerSensorListener()
    }

    override fun onStop() {
        super.onStop()
        binding.bg.unregisterSensorListener()
    }

    private fun loginWithCredentials() {
        if (!allFieldsValid()) return
        startLoading()
        // The company field is not part of allFieldsValid, so it may be empty here and is stored
        // as is.
        val companyLogin = binding.edtCompanyLogin.text.toString()
        val nif = binding.edtNif.text.toString()
        val nome = binding.edtNome.text.toString()
        val password = binding.edtPwd.text.toString()

        val usrLogin = User(nif, nome, password)
        val userRequest = UserRequest(usrLogin)

        ApiController.login(userRequest, listener = object : LoginListener {
            override fun onSuccess(response: LoginResponse) {
                // Re-enables the button before branching, so a failed attempt can be retried
                // straight away.
                stopLoading()
                val account = UserAccount(
                    nif = usrLogin.nif,
                    nome = usrLogin.nome,
                    password = usrLogin.password,
                    company = companyLogin
                )
                if(BiometricUtils.isBiometricAuthAvailable()) {
                    askToBiometricAuth(account)
                }else{
                    launchPinActivity(account)
                }
            }

            override fun onFailure(message: String) {
                stopLoading()
                binding.edtPwd.temporaryError()
                binding.edtNome.temporaryError()
                binding.edtNif.temporaryError()
                // A message such as "Invalid" yields the LoginError text, a newline, then
                // "Invalid"; a blank message leaves only the LoginError text.
                var errString = getString(R.string.LoginError)
                if(message.isNotBlank()) errString = "$errString\n$message"
                this@LoginActivity.snackThis(errString, SnackType.ERROR)
            }
        })
    }

    /**
     * Each failed biometric attempt calls this again with failCount + 1, re-asking the yes/no
     * question first. The second argument to the prompt becomes true once failCount reaches 2,
     * which is the third attempt.
     */
    internal fun askToBiometricAuth(userAccount: UserAccount, failCount:Int = 0) {
        Utils.showMessage(this, R.string.add_biometrics_title, R.string.add_biometrics_message, R.string.yes, R.string.no, object: Utils.OnConfirmDialogInterface{
            override fun onPositiveClick() {
                BiometricUtils.showBiometricPromptCompat(this@LoginActivity, failCount>=2, object : BiometricPromptCompat.AuthenticationCallback() {
                    override fun onSucceeded(confirmed: Set<AuthenticationResult>) {
                        super.onSucceeded(confirmed)
                        // Database writes run on IO; the result and finish must go back to Main
                        // because they touch the activity.
                        lifecycleScope.launch(Dispatchers.IO) {
                            // Set before saving so the stored record carries the biometric flag.
                            userAccount.useBiometrics = true
                            databaseDao.saveNewAccount(userAccount)
                            databaseDao.setDefaultAccount(userAccount.nif, userAccount.nome)
                            withContext(Dispatchers.Main) {
                                setResult(RESULT_OK)
                                supportFinishAfterTransition()
                            }
                        }
                    }

                    override fun onFailed(
                        reason: AuthenticationFailureReason?,
                        dialogDescription: CharSequence?
                    ) {
                        super.onFailed(reason, dialogDescription)
                        askToBiometricAuth(userAccount, failCount+1)
                    }
                })

            }

            override fun onNegativeClick() {
                // Declining biometrics falls back to the same PIN creation path used when
                // biometrics are unavailable.
                launchPinActivity(userAccount)
            }
        })
    }

    private fun launchPinActivity(userAccount: UserAccount) {
        val intent = Intent(this, PinActivity::class.java)
        intent.putExtra("selectedAccount", userAccount)
        intent.putExtra("create_pin", true)
        pinActivityLauncher.launch(intent)
    }

    /**
     * Checks run in order NIF, name, password and stop at the first empty one, so only that field
     * is flagged; whitespace-only text counts as filled.
     */
    private fun allFieldsValid(): Boolean = when {
        binding.edtNif.text.toString().isEmpty() -> {
            binding.edtNif.temporaryError()
            false
        }
        binding.edtNome.text.toString().isEmpty() -> {
            binding.edtNome.temporaryError()
            false
        }
        binding.edtPwd.text.toString().isEmpty() -> {
            binding.edtPwd.temporaryError()
            false
        }
        else -> true
    }

    private fun startLoading() {
        hideKeyboard()
        // isClickable doubles as the in-flight guard that the Go key handler checks.
        binding.loginButton.isClickable = false
        binding.cardViewLoading.show()
        // Clears errors left from a previous attempt before the new request.
        binding.edtPwd.error = null
        binding.edtNome.error = null
        binding.edtNif.error = null
    }

    private fun stopLoading() {
        binding.loginButton.isClickable = true
        binding.cardViewLoading.hide()
    }
}
