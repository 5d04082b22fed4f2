/*
 * Lists the accounts saved in the local database and lets the user select one, then log in with
 * it, edit it, delete it, change its PIN or change its currency symbol. Login and edit are gated
 * by a biometric prompt or by PinActivity. PinActivity results come back through
 * pinActivityLauncher and are routed by the request code echoed in the result intent. The
 * selection lives in the activity fields selectedPosition and selectedAccount, which the inner
 * adapter reads when binding rows and writes when a row is tapped. lockButtons and unlockButtons
 * toggle isLoading, which the action handlers check first so that one flow runs at a time.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.checkbox.MaterialCheckBox
import dev.skomlach.biometric.compat.AuthenticationFailureReason
import dev.skomlach.biometric.compat.AuthenticationResult
import dev.skomlach.biometric.compat.BiometricPromptCompat
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.BaseActivity
import pt.dorririx.zsbmsmobile.LoginActivity
import pt.dorririx.zsbmsmobile.LoginOnBaseInterface
import pt.dorririx.zsbmsmobile.PinActivity
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.SplashActivity
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.LoginListener
import pt.dorririx.zsbmsmobile.api.requests.User
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.biometricauth.BiometricUtils
import pt.dorririx.zsbmsmobile.dashboard.popups.PopupAddAccount
import pt.dorririx.zsbmsmobile.dashboard.popups.PopupCurrencySelection
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import pt.dorririx.zsbmsmobile.databinding.ActivityAccessAccountsBinding
import pt.dorririx.zsbmsmobile.databinding.ItemAccessAccountsBinding
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.showConfirmDialog
import pt.dorririx.zsbmsmobile.utils.snackThis
import pt.dorririx.zsbmsmobile.utils.toastThis

/**
 * Database work runs on coroutineWorkerScope and hops to coroutineUIScope before touching views or
 * selection state.
 */
class AccessAccounts : BaseActivity() {

    /**
     * Counts biometric failures across both the login and edit prompts and is reset to zero on any
     * success. For example, two failures take it to 2, so the next prompt opens with credentials
     * first.
     */
    private var failCount = 0

    private var selectedAccount: UserAccount? = null
    /**
     * -1 means no row is selected. It is kept in step with selectedAccount, and each bound row
     * compares its position against it to decide whether it is expanded.
     */
    private var selectedPosition: Int = -1 //posicao selecionada
    private lateinit var binding: ActivityAccessAccountsBinding

    /**
     * True between lockButtons and unlockButtons; action handlers return early while it is set.
     */
    private var isLoading = false

    /**
     * Either flag makes a back press return RESULT_OK, so the caller knows the account list
     * changed.
     */
    private var addedNewAccount = false
    private var updatedCurrencySymbol = false

    private val databaseDao: DatabaseDAO by inject()

    private val accountsAdapter: AccessAccountsAdapter by lazy {
        AccessAccountsAdapter()
    }

    /**
     * One lazily created popup is reused for both adding and editing; dismissCallback, and
     * accountToEdit for edits, are assigned before each show.
     */
    private val popupAddAccount: PopupAddAccount by lazy {
        PopupAddAccount().newInstance()
    }


    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Pending API requests are cancelled before the screen closes, whichever result is
            // set.
            ApiController.cancelAllRequests()
            if (addedNewAccount) {
                setResult(Activity.RESULT_OK)
            }
            else if(updatedCurrencySymbol){
                setResult(Activity.RESULT_OK)
            }
            supportFinishAfterTransition()
        }
    }

    // Resultado da PinActivity, tratado conforme o pedido de origem
    private val pinActivityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val returnCode = result.resultCode
            // The request code is read back from the result data. If PinActivity returned no data,
            // it becomes -1 and matches no branch below.
            val reqcode =
                result.data?.getIntExtra(REQUEST_CODE, -1) ?: -1

            // Any non-OK result unlocks the buttons here, before dispatch, so the branches only
            // handle success or show a message.
            if (returnCode != Activity.RESULT_OK) {
                unlockButtons()
            }
            when (reqcode) {
                // Final step of the PIN change, reached after changePinAfterValidated; success
                // clears the selection so the expanded row collapses on rebind.
                CHANGE_PIN_REQUEST -> {
                    if (returnCode == Activity.RESULT_OK) {
                        snackThis(R.string.pin_changed)
                        //atualizar o Adapter e retirar a selecao actual
                        selectedPosition = -1
                        selectedAccount = null
                        accountsAdapter.notifyDataSetChanged()
                        unlockButtons()
                    } else {
                        snackThis(R.string.pin_not_changed, SnackType.WARNING)
                    }
                }
                // PIN accepted for login, so the same login path as a biometric success runs.
                LOGIN_WITH_PIN_REQUEST -> {
                    if (returnCode == Activity.RESULT_OK) {
                        loginAfterPinOrBiometricsValid()
                    }
                }
                // PIN accepted for editing, so the edit popup opens.
                PIN_TO_EDIT_ACCOUNT_REQUEST -> {
                    if (returnCode == Activity.RESULT_OK) {
                        editAccountAfterPinValid()
                    }
                }
                // Current PIN validated, so the second PinActivity launch for entering a new PIN
                // follows.
                VALIDATE_PIN_REQUEST -> {
                    if (returnCode == Activity.RESULT_OK) {
                        changePinAfterValidated()
                    }
                }
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccessAccountsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Configurar a Toolbar
        setTitle(R.string.app_name)
        setSupportActionBar(binding.include.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.include.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // On recreation with a saved user id, the session is restored through loginWithAccountID
        // before the layout is built. Buttons stay locked until it answers, and a failure closes
        // the screen.
        if (savedInstanceState!=null && savedInstanceState.containsKey("BUNDLE_CURRENT_USER_ID")) {
            val userID = savedInstanceState.getLong("BUNDLE_CURRENT_USER_ID")
            lockButtons()
            loginWithAccountID(userID, object : LoginOnBaseInterface {
                override fun onLoginOK() {
                    unlockButtons()
                    setupLayout()
                }

                override fun onLoginFailure() {
                    snackThis(R.string.LoginError, SnackType.ERROR)
                    finish()
                }
            })
        } else {
            // Without stored login data there is nothing to manage, so the screen closes at once.
            if (ApiController.loginStoreData.isEmpty()) {
                finish()
            } else {
                setupLayout()
            }
        }
    }

    /**
     * Loads accounts, wires the add button and attaches the adapter; it runs only after a valid
     * session is confirmed.
     */
    private fun setupLayout() {
        getSavedAccounts()

        //GESTAO DA RECYCLERVIEW
        binding.addAccountButton.setOnClickListener {
            if (isLoading) return@setOnClickListener
            // Showing the same fragment instance while it is already added would fail, so a second
            // tap is ignored.
            if(popupAddAccount.isAdded) return@setOnClickListener
            lockButtons()

            // Receives whether an account was saved. The selection is cleared either way, but only
            // a successful add reloads the list and marks addedNewAccount for the back-press
            // result.
            popupAddAccount.dismissCallback = { added ->
                selectedPosition = -1
                selectedAccount = null
                if (added) {
                    snackThis(R.string.new_account_added)
                    getSavedAccounts()
                    addedNewAccount = true
                } else {
                    snackThis(R.string.account_not_added)
                    accountsAdapter.notifyDataSetChanged()
                }
                unlockButtons()
            }

            // Posting defers the show until the current click handling has finished on the main
            // thread.
            Handler(Looper.getMainLooper()).post {
                popupAddAccount.show(supportFragmentManager, "PopupAddAccount")
            }
        }

        binding.recyclerViewAccessAccounts.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Row size does not depend on content, so item changes need no re-measure of the list.
        binding.recyclerViewAccessAccounts.setHasFixedSize(true)
        binding.recyclerViewAccessAccounts.adapter = accountsAdapter

    }


    /**
     * Biometric accounts authenticate through the prompt; the others go through PinActivity with
     * LOGIN_WITH_PIN_REQUEST. Both paths end in loginAfterPinOrBiometricsValid.
     */
    private fun onLoginClick() {
        if (isLoading) return
        if (selectedAccount == null){
            return
        }
        lockButtons()
        if (selectedAccount!!.useBiometrics) {
            BiometricUtils.showBiometricPromptCompat(
                context = this,
                showCredentialsFirst = (failCount >= 2), // mostra credenciais após 2 tentativas
                callback = object : BiometricPromptCompat.AuthenticationCallback() {
                    override fun onSucceeded(confirmed: Set<AuthenticationResult>) {
                        super.onSucceeded(confirmed)
                        failCount = 0
                        loginAfterPinOrBiometricsValid()
                    }

                    override fun onFailed(reason: AuthenticationFailureReason?, dialogDescription: CharSequence?) {
                        super.onFailed(reason, dialogDescription)
                        // Buttons are unlocked so the user can retry; the higher count may switch
                        // the next prompt to credentials first.
                        failCount++
                        unlockButtons()
                    }

                    override fun onCanceled() {
                        super.onCanceled()
                        unlockButtons()
                    }

                }
            )
        }
        else {
            val intent = Intent(this, PinActivity::class.java)
            intent.putExtra("selectedAccount", selectedAccount)
            intent.putExtra(REQUEST_CODE, LOGIN_WITH_PIN_REQUEST)
            pinActivityLauncher.launch(intent)
        }
    }

    /**
     * Buttons stay locked while the query runs. A null or empty result means no saved accounts
     * remain, so this screen closes and LoginActivity opens in a cleared task.
     */
    private fun getSavedAccounts() {
        lockButtons()

        coroutineWorkerScope.launch {
            val accounts: List<UserAccount>? = databaseDao.getAllAccounts()

            coroutineUIScope.launch {
                if (accounts.isNullOrEmpty()) {
                    //launch LoginActivity
                    finish()
                    launchLoginActivity()
                } else {
                    // Replaces the whole list; the selection fields are not touched here, so
                    // callers clear them first.
                    accountsAdapter.swapData(accounts)
                    unlockButtons()
                }
            }
        }
    }

    /**
     * Reached after biometric success or a PinActivity OK for editing. The dismiss callback clears
     * the selection and reloads, whatever the outcome. Buttons are unlocked only through that
     * reload, when it returns accounts.
     */
    private fun editAccountAfterPinValid() {
        if (popupAddAccount.isAdded) return

        popupAddAccount.accountToEdit = selectedAccount
        popupAddAccount.dismissCallback = { _ ->
            selectedAccount = null
            selectedPosition = -1
            getSavedAccounts()
        }

        Handler(Looper.getMainLooper()).post {
            popupAddAccount.show(supportFragmentManager, "PopupAddAccount")
        }
    }


    /**
     * Holds only the account list; selection state is read from the enclosing activity, which is
     * why this is an inner class.
     */
    inner class AccessAccountsAdapter : RecyclerView.Adapter<AccessAccountsAdapter.CredentialsViewholder>() {

        private var accounts: List<UserAccount>? = null

        /**
         * Every swap triggers a full rebind, so rows pick up the current selection fields too.
         */
        fun swapData(data: List<UserAccount>?) {
            accounts = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = accounts?.size ?: 0
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CredentialsViewholder {

            val layoutAccounts = ItemAccessAccountsBinding.inflate(layoutInflater, parent, false)
            return CredentialsViewholder(layoutAccounts)
        }
        /**
         * Example: with selectedPosition 2, row 2 gets the selected gradient, an expanded card and
         * a checked box, and every other row is collapsed.
         */
        override fun onBindViewHolder(holder: CredentialsViewholder, position: Int) {
            val selected = position == selectedPosition

            // Resource de fundo baseado na seleção
            val bgResource = if (selected) {
                R.drawable.item_accounts_gradient_selected
            } else {
                R.drawable.item_accounts_gradient
            }
            // getOrNull returns null past the end of the list, and the row is then left as it was.
            val currentItem = accounts?.getOrNull(position)
            currentItem?.let {
                // Definir background do item atual
                holder.constraintLayout.setBackgroundResource(bgResource)

                holder.companyName.text = it.company
                // A blank company name hides the field instead of leaving an empty gap.
                holder.companyName.visibility = if (it.company.isBlank()) View.GONE else View.VISIBLE

                holder.nifTV.text = it.nif
                holder.nameTV.text = it.nome
                // Expandir ou colapsar
                holder.expandingCard.visibility = if (selected) View.VISIBLE else View.GONE

                // Atualizar checkbox
                holder.checkBox.isChecked = selected

                // Changing the PIN is offered only on accounts that do not use biometrics.
                holder.changePinIV.visibility = if(!it.useBiometrics) View.VISIBLE else View.GONE
                holder.changePinTV.visibility = if(it.useBiometrics) View.GONE else View.VISIBLE
            }
        }

        /**
         * Listeners are attached once per holder. The action views sit in the expanding card,
         * which is visible only on the selected row, so they act through selectedAccount rather
         * than a per-row item.
         */
        inner class CredentialsViewholder(binding: ItemAccessAccountsBinding) : RecyclerView.ViewHolder(binding.root) {
            val constraintLayout: ConstraintLayout = binding.constraintLayout
            val companyName: TextView = binding.companyNameItemTV
            val nifTV: TextView = binding.nifCredentialTV
            val nameTV: TextView = binding.nameCredentialTV
            val checkBox: MaterialCheckBox = binding.checkItem
            val expandingCard: CardView = binding.expandCardView
            val changePinIV: ImageView = binding.imageViewChangePin
            val changePinTV: TextView = binding.changePinTV
            private val deleteAccIV: ImageView = binding.imageViewDeleteAccount
            private val deleteAccTV: TextView = binding.deleteAccountTV
            private val loginImageView: ImageView = binding.imageViewLogin
            private val loginTextView: TextView = binding.textViewLogin
            private val editAccImageView: ImageView = binding.imageViewEdit
            private val editTextView: TextView = binding.textViewEdit

            //currency symbol
            private val imageViewCurrency: ImageView = binding.imageViewCurrency
            private val textViewCurrency: TextView = binding.textViewCurrency
            private var popupCurrencySelection: PopupCurrencySelection? = null

            init {
                val transitionDuration: Long = 180L
                // Define a transição automática com duração personalizada
                val transition = AutoTransition().apply {
                    duration = transitionDuration // Define a duração da animação
                }
                val root = binding.root
                // Example: with row 1 selected, tapping row 1 resets to -1 and null; tapping row 3
                // sets 3 and the account at index 3.
                root.setOnClickListener {
                    // Desmarca o item atual ou seleciona o novo
                    if (selectedPosition == bindingAdapterPosition) {
                        selectedPosition = -1
                        selectedAccount = null
                    } else {
                        selectedPosition = bindingAdapterPosition
                        selectedAccount = accounts?.getOrNull(selectedPosition)
                    }

                    // Atualiza items alterados
                    TransitionManager.beginDelayedTransition(this@AccessAccounts.binding.recyclerViewAccessAccounts,
                        transition)
                    // A full refresh is needed because the previously selected row must collapse
                    // as well; the delayed transition animates both changes.
                    notifyDataSetChanged()

                    // A fresh currency popup is built for each newly selected account. On
                    // deselection it becomes null, and the currency handler then shows nothing.
                    popupCurrencySelection = selectedAccount?.let { PopupCurrencySelection().newInstance(it) }
                }

                // The checkbox forwards to the row click, so it toggles selection through the same
                // path.
                checkBox.setOnClickListener { root.callOnClick() }

                changePinIV.setOnClickListener { changePinFunction() }
                changePinTV.setOnClickListener { changePinFunction() }

                deleteAccIV.setOnClickListener { deleteAccountFunction() }
                deleteAccTV.setOnClickListener { deleteAccountFunction() }

                imageViewCurrency.setOnClickListener { changeCurrencyFunction() }
                textViewCurrency.setOnClickListener { changeCurrencyFunction() }
                loginImageView.setOnClickListener{ onLoginClick() }
                loginTextView.setOnClickListener { onLoginClick() }


                editAccImageView.setOnClickListener { editAccountFunction() }
                editTextView.setOnClickListener { editAccountFunction() }
            }

            /**
             * Same biometric-or-PIN gate as login, ending in editAccountAfterPinValid; the PIN
             * result arrives as PIN_TO_EDIT_ACCOUNT_REQUEST.
             */
            private fun editAccountFunction() {
                if (isLoading) return
                lockButtons()
                if (selectedAccount?.useBiometrics == true) {
                    BiometricUtils.showBiometricPromptCompat(
                        context = this@AccessAccounts,
                        showCredentialsFirst = (failCount >= 2), // mostra credenciais após 2 tentativas
                        callback = object : BiometricPromptCompat.AuthenticationCallback() {
                            override fun onSucceeded(confirmed: Set<AuthenticationResult>) {
                                super.onSucceeded(confirmed)
                                failCount = 0
                                editAccountAfterPinValid()
                            }

                            override fun onFailed(reason: AuthenticationFailureReason?, dialogDescription: CharSequence?) {
                                super.onFailed(reason, dialogDescription)
                                failCount++
                                unlockButtons()
                            }

                            override fun onCanceled() {
                                super.onCanceled()
                                unlockButtons()
                            }

                        }
                    )
                }
                else {
                    val intent = Intent(this@AccessAccounts, PinActivity::class.java)
                    intent.putExtra("selectedAccount", selectedAccount)
                    intent.putExtra(REQUEST_CODE, PIN_TO_EDIT_ACCOUNT_REQUEST)
                    pinActivityLauncher.launch(intent)
                }
            }

            /**
             * Runs without locking buttons or authenticating. Only a confirmed change reloads the
             * list and sets updatedCurrencySymbol.
             */
            private fun changeCurrencyFunction() {
                if (isLoading) return
                if(popupCurrencySelection!= null) {
                    if (popupCurrencySelection!!.isAdded) return
                }


                popupCurrencySelection?.dismissCallback = { added ->
                    if (added) {
                        selectedAccount = null
                        selectedPosition = -1
                        getSavedAccounts()
                        updatedCurrencySymbol = true
                    }
                }

                Handler(Looper.getMainLooper()).post {
                    popupCurrencySelection?.show(supportFragmentManager, "PopupCurrencySelection")
                }
            }

            /**
             * First of two PinActivity launches: this one validates the current PIN, and an OK
             * result leads to changePinAfterValidated.
             */
            private fun changePinFunction() {
                if (isLoading) return

                lockButtons()
                val intent = Intent(this@AccessAccounts, PinActivity::class.java)
                intent.putExtra("selectedAccount", selectedAccount)
                intent.putExtra(REQUEST_CODE, VALIDATE_PIN_REQUEST)
                pinActivityLauncher.launch(intent)
            }

            /**
             * Deletion happens only after confirmation. Then, if the deleted account is the
             * logged-in user, the credentials are cleared and the app restarts from the splash
             * screen.
             */
            private fun deleteAccountFunction() {
                if (isLoading) return

                showConfirmDialog(
                    title = R.string.delete_account_title, message = R.string.account_will_delete,
                    callback = { confirmed ->
                        if (confirmed) {
                            // The account is captured before the coroutine starts, so clearing the
                            // selection later does not change what gets deleted.
                            val account = selectedAccount ?: return@showConfirmDialog
                            coroutineWorkerScope.launch {
                                databaseDao.deleteAccount(account)

                                // Accounts are matched by concatenating nif and nome, for example
                                // nif "500" and nome "A" give "500A". With no logged-in user, the
                                // nullable concatenation yields "nullnull".
                                val deletedCompost = account.nif + account.nome
                                val currentcompost =
                                    ApiController.loginCredentials?.user?.nif + ApiController.loginCredentials?.user?.nome

                                if (deletedCompost == currentcompost) {
                                    ApiController.loginCredentials = null
                                    finish()
                                    launchSplashActivity()
                                }
                                // The reload and message run on the UI scope once the delete has
                                // finished.
                                coroutineUIScope.launch {
                                    selectedAccount = null
                                    selectedPosition = -1
                                    getSavedAccounts()
                                    snackThis(R.string.deleted_account)
                                }
                            }
                        }
                    })
            }
        }
    }


    /**
     * The request codes travel as an extra under REQUEST_CODE and must come back in PinActivity's
     * result to be routed. EXTRA_SELECTED_ACCOUNT matches the literal key used in these intents.
     */
    companion object{
        private const val CHANGE_PIN_REQUEST = 1001
        private const val LOGIN_WITH_PIN_REQUEST = 2222
        private const val PIN_TO_EDIT_ACCOUNT_REQUEST = 3333
        private const val VALIDATE_PIN_REQUEST = 11111

        private const val REQUEST_CODE = "REQUEST_CODE"
        const val EXTRA_SELECTED_ACCOUNT = "selectedAccount"
    }

    /**
     * Only the add button is disabled directly; every other action relies on the isLoading check.
     */
    private fun lockButtons() {
        isLoading = true
        binding.cardViewLoading.show()
        binding.addAccountButton.isClickable = false
    }

    /**
     * Public, unlike lockButtons.
     */
    fun unlockButtons() {
        isLoading = false
        binding.cardViewLoading.hide()
        binding.addAccountButton.isClickable = true
    }

    /**
     * The create_pin and edit_account_pin flags ask PinActivity for a new PIN for the selected
     * account; its result returns as CHANGE_PIN_REQUEST.
     */
    private fun changePinAfterValidated() {
        val intent = Intent(this, PinActivity::class.java)
        intent.putExtra("create_pin", true)
        intent.putExtra("edit_account_pin", true)
        intent.putExtra("selectedAccount", selectedAccount)
        intent.putExtra(REQUEST_CODE, CHANGE_PIN_REQUEST)
        pinActivityLauncher.launch(intent)
    }

    /**
     * Builds the request from the stored nif, nome and password, with missing fields as empty
     * strings. Pending requests are cancelled first. On success the account becomes the default in
     * the database, then the screen returns RESULT_OK and finishes.
     */
    private fun loginAfterPinOrBiometricsValid() {
        if (selectedAccount == null) {
            toastThis("Erro. Selecionar uma conta primeiro.")
            return
        }

        lockButtons()
        val user = User(
            selectedAccount?.nif ?: "",
            selectedAccount?.nome ?: "",
            selectedAccount?.password ?: ""
        )
        val loginrequest = UserRequest(user)

        ApiController.cancelAllRequests()
        ApiController.login(loginrequest,
            listener = object : LoginListener {
                override fun onSuccess(loginResponse: LoginResponse) {
                    coroutineWorkerScope.launch {
                        // definir esta conta como login por defeito
                        databaseDao.setDefaultAccount(user.nif, user.nome)
                        coroutineUIScope.launch {
                            unlockButtons()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }

                override fun onFailure(errorMessage: String) {
                    // On failure the user stays on this screen with the selection kept, so they
                    // can retry.
                    snackThis(R.string.LoginError, SnackType.ERROR)
                    unlockButtons()
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the selected account when the activity is destroyed.
        selectedAccount = null
    }


    private fun launchLoginActivity() {
        val intent: Intent = Intent(this, LoginActivity::class.java).setAction("LoginActivity")
            .setPackage(this.packageName)
        // NEW_TASK with CLEAR_TASK makes LoginActivity the only activity in its task, so back
        // cannot return to this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    private fun launchSplashActivity() {
        val intent = Intent(this, SplashActivity::class.java)
            .setAction("SplashActivity")
            .setPackage(this.packageName)

        // Same task-clearing as launchLoginActivity, so the app restarts cleanly after the
        // logged-in account is deleted.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )

        startActivity(intent)
    }
}
