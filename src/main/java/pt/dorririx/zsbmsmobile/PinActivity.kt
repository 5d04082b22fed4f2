/*
 * Shows a PIN screen for the account passed in the intent, either to create its PIN or to check
 * it. onCreate reads the account, builds a PIN configuration whose saver and validator call the
 * database DAO, and places the chosen PIN fragment over the activity's content. The saver either
 * updates the stored PIN or saves a new account with it. The validator compares input with the
 * stored PIN and counts wrong entries in shared preferences. The listener callbacks set the
 * activity result and close the screen.
 */
package pt.dorririx.zsbmsmobile

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.venmo.android.pin.AsyncSaver
import com.venmo.android.pin.AsyncValidator
import com.venmo.android.pin.PinFragment
import com.venmo.android.pin.PinFragmentConfiguration
import com.venmo.android.pin.PinListener
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import pt.dorririx.zsbmsmobile.utils.Logger

class PinActivity : BaseActivity(), PinListener {

    private val databaseDao: DatabaseDAO by inject()

    companion object {
        const val EXTRA_CREATE_PIN = "create_pin"
        const val EXTRA_EDIT_PIN = "edit_account_pin"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Picks the creation fragment when true and the verification fragment otherwise.
        val shouldCreate = intent.getBooleanExtra(EXTRA_CREATE_PIN, false)
        val userAccount = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("selectedAccount", UserAccount::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("selectedAccount")
        }

        // Without an account there is nothing to save or check against, so the screen closes
        // before any fragment is added.
        if (userAccount == null) {
            Toast.makeText(this, "Não foi possível obter a conta selecionada.", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Chooses the saver's path: update the PIN of an existing row, or store the account as
        // new.
        val isEditPIN = intent.getBooleanExtra(EXTRA_EDIT_PIN, false)
        // The count of wrong PINs is kept per account, so leaving or turning the screen keeps it.
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // For nif "123" and nome "Ana" the key is "pin_attempts_123_Ana".
        val attemptsKey = "pin_attempts_${userAccount.nif}_${userAccount.nome}"
        var attempts = preferences.getInt(attemptsKey, 0)


        val configuration = PinFragmentConfiguration(this)
            .pinSaver(object : AsyncSaver {
                override fun save(pin: String?) {
                    if (isEditPIN){
                        // we update the PIN here in database
                        if (pin!=null) {
                            val result = databaseDao.updateAccountPin(userAccount.nif, userAccount.nome, pin)
                            Logger.log("pinscreen>", "has updated account: $result")
                        }
                    }else{
                        // The PIN is set on the account object before saving, even if it is null.
                        userAccount.pin = pin
                        val result = databaseDao.saveNewAccount(userAccount)
                        Logger.log("pinscreen", "saved accountID: $result")
                        // The newly saved account becomes the default one.
                        databaseDao.setDefaultAccount(userAccount.nif, userAccount.nome)
                    }

                }
            })
            .validator(object : AsyncValidator() {
                override fun isValid(input: String): Boolean {
                    val matchDatabase = databaseDao.getPINforAccount(userAccount.nif, userAccount.nome)
                    val isValidCheck = matchDatabase == input

                    if (isValidCheck) {
                        attempts = 0
                        // A correct PIN resets the count and makes this account the default.
                        databaseDao.setDefaultAccount(userAccount.nif, userAccount.nome)
                    } else {
                        attempts++

                        if (attempts > 3) {
                            val accountID = databaseDao.getAccountId(userAccount.nif, userAccount.nome)
                            if (accountID!=null) {
                                // delete the account from local database
                                databaseDao.deleteAccountByID(accountID)
                                attempts = 0
                                // The toast is posted to the main looper so it is shown on the
                                // main thread whatever thread isValid runs on.
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(this@PinActivity, R.string.conta_apagada, Toast.LENGTH_LONG).show()
                                }
                            }
                            // The screen closes even when no account id was found.
                            finish()
                        }
                    }
                    // The count is written after every check, so a reset to 0 is saved too.
                    preferences.edit().putInt(attemptsKey, attempts).apply()
                    return isValidCheck
                }
            })

        val pinFragment = if (shouldCreate) {
            PinFragment.newInstanceForCreation(configuration)
        } else {
            PinFragment.newInstanceForVerification(configuration)
        }

        // Replacing android.R.id.content lets the fragment fill the activity without its own
        // layout.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, pinFragment)
            .commit()
    }

    override fun onValidated() {
        // Returns the received intent as the result, so the caller gets its extras back.
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onPinCreated() {
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCanceled() {
        // A cancel returns no data.
        setResult(RESULT_CANCELED)
        finish()
    }

}
