/*
 * Dialog that adds a new account or edits an existing one: it checks the NIF, name and password
 * fields, looks in the local database for duplicates, logs in through ApiController, then stores
 * the account with biometrics or hands it to PinActivity. Setting accountToEdit before the dialog
 * shows selects edit mode, and onResume then fills the fields from it and enables deletion.
 * Database work runs on scopes bound to coroutineJob, which onDismiss cancels and onResume
 * rebuilds. The caller learns the outcome through dismissCallback, and isLoading blocks a second
 * submit while one is in flight.
 */
package pt.dorririx.zsbmsmobile.dashboard.popups

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import dev.skomlach.biometric.compat.AuthenticationFailureReason
import dev.skomlach.biometric.compat.AuthenticationResult
import dev.skomlach.biometric.compat.BiometricPromptCompat
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.PinActivity
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.LoginListener
import pt.dorririx.zsbmsmobile.api.requests.User
import pt.dorririx.zsbmsmobile.api.requests.UserRequest
import pt.dorririx.zsbmsmobile.api.responses.LoginResponse
import pt.dorririx.zsbmsmobile.biometricauth.BiometricUtils
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import pt.dorririx.zsbmsmobile.databinding.PopupAddAccountLayoutBinding
import pt.dorririx.zsbmsmobile.utils.Logger
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.hideKeyboard
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.showAboveKeyboard
import pt.dorririx.zsbmsmobile.utils.showConfirmDialog
import pt.dorririx.zsbmsmobile.utils.temporaryError
import pt.dorririx.zsbmsmobile.utils.toastThis

class PopupAddAccount : DialogFragment() {
    private var _binding: PopupAddAccountLayoutBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView, because _binding
     * is null there.
     */
    private val binding get() = _binding!!

    private val databaseDao: DatabaseDAO by inject()

    /**
     * Becomes true once a new account's login succeeds, and is passed to dismissCallback when
     * PinActivity returns RESULT_OK.
     */
    var addedValidAccount = false
    /**
     * Called with true when an account was saved, changed or deleted, and with false from cancel
     * or back.
     */
    var dismissCallback: ((Boolean) -> Unit)? = null

    // Declare ActivityResultLauncher for PinActivity
    private lateinit var pinActivityLauncher: ActivityResultLauncher<Intent>

    /**
     * Counts failed biometric attempts; from 2 upward the prompt shows credentials first, and a
     * success resets it to 0.
     */
    private var failCount: Int = 0

    /**
     * Null means add mode and non-null means edit mode; updateAccountCoroutine mutates it in place
     * and onDismiss clears it.
     */
    var accountToEdit: UserAccount? = null
    /**
     * Set by lockButtons and cleared by unlockButtons or the PIN result; verifyAccount returns at
     * once while it is true.
     */
    private var isLoading = false

    /**
     * Both scopes share this job, so one cancel stops IO and main work together.
     */
    private var coroutineJob: CompletableJob = Job()
    private var coroutineWorkerScope = CoroutineScope(Dispatchers.IO + coroutineJob)
    private var coroutineMainScope = CoroutineScope(Dispatchers.Main + coroutineJob)

    // Back press callback, registered on the dialog's dispatcher
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Leaving by back reports false, just as the cancel button does.
        override fun handleOnBackPressed() {
            dismissCallback?.invoke(false)
            dismiss()
        }
    }

    /**
     * The launcher is registered in onCreate, before the fragment starts. On a result other than
     * RESULT_OK the dialog stays open, with only isLoading cleared.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Initialize the launcher for PinActivity
        pinActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            isLoading = false
            if (result.resultCode == Activity.RESULT_OK) {
                // PIN was added successfully
                dismissCallback?.invoke(addedValidAccount)
                dismiss()
            }
        }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Taps outside the dialog do not close it, so it closes through the buttons or
        // backPressedCallback, which also notify dismissCallback.
        isCancelable = false

        // Create the dialog
        val dialog = super.onCreateDialog(savedInstanceState)

        // Set window animation style
        dialog.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations

        // Add back press callback
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)

        return dialog
    }

    /**
     * The transparent window background leaves only the inflated layout's own shape visible.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Make the dialog window background transparent to show only our custom view
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = PopupAddAccountLayoutBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restore saved state if available
        savedInstanceState?.let { bundle ->
            if (bundle.containsKey("accountToEdit")) {
                // API 33 and later use the typed getParcelable; older versions fall back to the
                // deprecated untyped form.
                accountToEdit = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable("accountToEdit", UserAccount::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable("accountToEdit")
                }
            }
        }

        setupLayout(binding)
    }

    /**
     * This value is read back in onViewCreated, so edit mode survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save account to edit for rotation recovery
        outState.putParcelable("accountToEdit", accountToEdit)
    }

    private fun setupLayout(binding: PopupAddAccountLayoutBinding) {
        // The keyboard is hidden before submitting so the loading card and any toast are not
        // covered.
        binding.okButton.setOnClickListener {
            activity?.let { it.hideKeyboard() }
            verifyAccount(binding, accountToEdit != null)
        }

        binding.cancelButton.setOnClickListener {
            dismissCallback?.invoke(false)
            dismiss()
        }

        // Pressing Go on the password field runs the same submit path as the OK button.
        binding.edtPwd.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                verifyAccount(binding, accountToEdit != null)
                true
            } else {
                false
            }
        }
    }

    /**
     * This runs on every resume, including a return from PinActivity, so the fields are wiped and
     * then refilled from accountToEdit.
     */
    override fun onResume() {
        super.onResume()

        // Recreate coroutine scopes, since onDismiss cancels the job
        coroutineJob = Job()
        coroutineWorkerScope = CoroutineScope(Dispatchers.IO + coroutineJob)
        coroutineMainScope = CoroutineScope(Dispatchers.Main + coroutineJob)

        binding.apply {
            edtCompany.setText("")
            edtNome.setText("")
            edtNif.setText("")
            edtPwd.setText("")

            // The password is never prefilled, so in edit mode an empty password field means "keep
            // the stored one".
            if (accountToEdit != null) {
                popupTitle.text = getString(R.string.edit_account_data)
                deleteAccountBTN.show()

                edtCompany.setText(accountToEdit?.company)
                edtNome.setText(accountToEdit?.nome)
                edtNif.setText(accountToEdit?.nif)

                // After the user confirms, the account is deleted on IO, and the dialog then
                // returns to main to report true and dismiss.
                deleteAccountBTN.setOnClickListener {
                    context?.showConfirmDialog(R.string.delete_account_title, R.string.account_will_delete) {
                        if (it) {
                            coroutineWorkerScope.launch {
                                databaseDao.deleteAccount(accountToEdit!!)
                                withContext(Dispatchers.Main) {
                                    dismissCallback?.invoke(true)
                                    dismiss()
                                }
                            }
                        }
                    }
                }
            } else {
                deleteAccountBTN.hide()
                popupTitle.setText(R.string.add_account)
            }
        }
    }

    /**
     * Besides blocking the buttons, this clears the field errors left by the previous attempt.
     */
    private fun lockButtons() {
        isLoading = true

        binding.cardViewLoading.show()
        binding.okButton.isClickable = false
        binding.cancelButton.isClickable = false
        binding.edtPwd.error = null
        binding.edtNif.error = null
        binding.edtNome.error = null
    }

    /**
     * Besides making the buttons clickable again, this hides both the progress bar and the loading
     * card.
     */
    internal fun unlockButtons() {
        isLoading = false

        binding.progressBar.hide()
        binding.cardViewLoading.hide()
        binding.okButton.isClickable = true
        binding.cancelButton.isClickable = true
    }

    /**
     * Fields are checked in the order NIF, name, password, and the first empty one is flagged
     * before returning. The password is required only when adding, and company is optional and may
     * be empty.
     */
    private fun verifyAccount(binding: PopupAddAccountLayoutBinding, editAccount: Boolean) {
        if (isLoading) return

        val nif = binding.edtNif.text.toString()

        if (nif.isEmpty()) {
            binding.edtNif.temporaryError()
            return
        }

        val nome = binding.edtNome.text.toString()

        if (nome.isEmpty()) {
            binding.edtNome.temporaryError()
            return
        }

        var password = binding.edtPwd.text.toString()
        if (password.isEmpty() && !editAccount) {
            binding.edtPwd.temporaryError()

            return
        }

        val company = binding.edtCompany.text.toString()

        lockButtons()

        coroutineMainScope.launch {
            if (editAccount) {
                // Any non-empty password that differs from the stored one leads to a fresh login,
                // whether or not NIF and name changed. For example, with stored password "a" and
                // an empty field, the else branch reuses "a" and saves without contacting the
                // server.
                if (password.isNotEmpty() && password != accountToEdit?.password && nif == accountToEdit?.nif && nome == accountToEdit?.nome) {
                    loginWithCredentials(nif, nome, password, true, company)
                } else if (password.isNotEmpty() && password != accountToEdit?.password) {
                    loginWithCredentials(nif, nome, password, true, company)
                } else {
                    password = accountToEdit?.password ?: "" // Use the already existing password
                    askAndAssociateBiometrics(nif, nome, password, company)
                }
            } else {
                // Check if account already exists first

                val id = withContext(Dispatchers.IO) {
                    databaseDao.getAccountId(nif, nome)
                }

                // For an existing account the buttons are unlocked here, because no login follows.
                if (id != null) {
                    toastThis(R.string.conta_existente)
                    binding.edtNome.temporaryError(R.string.conta_existente)
                    binding.edtNif.temporaryError(R.string.conta_existente)

                    unlockButtons()
                } else {
                    // Account doesn't exist, proceed with login
                    loginWithCredentials(nif, nome, password, false, company)
                }
            }
        }
    }

    /**
     * In edit mode a successful login goes on to askAndAssociateBiometrics. In add mode it marks
     * addedValidAccount and offers biometrics when available, otherwise a PIN. company defaults to
     * an empty string.
     */
    internal fun loginWithCredentials(nif: String, nome: String, password: String, editAccount: Boolean = false, company: String = "") {
        val user = User(nif, nome, password)

        val loginRequest = UserRequest(user)

        ApiController.login(loginRequest, false, object : LoginListener {
            override fun onSuccess(loginResponse: LoginResponse) {
                if (editAccount) {
                    askAndAssociateBiometrics(nif, nome, password, company)
                } else {
                    addedValidAccount = true
                    if (BiometricUtils.isBiometricAuthAvailable()) {
                        // Offer biometrics; declining falls back to a PIN
                        Utils.showMessage(activity, R.string.add_biometrics_title, R.string.add_biometrics_message, R.string.yes, R.string.no, object : Utils.OnConfirmDialogInterface {
                            override fun onPositiveClick() {
                                associateBiometricAuth(user, company)
                            }

                            override fun onNegativeClick() {
                                addPIN(user, company)
                            }
                        })
                    } else {
                        // Biometrics are not available, directly ask for PIN
                        addPIN(user, company)
                    }
                }

                // The buttons unlock as soon as the next step has started, so they are clickable
                // again while the biometric dialog or PinActivity is showing.
                unlockButtons()
            }

            // The server's message is shown above the keyboard, and all three credential fields
            // are flagged.
            override fun onFailure(errorMessage: String) {
                Toast.makeText(
                    activity,
                    errorMessage,
                    Toast.LENGTH_LONG
                ).showAboveKeyboard(binding.popupTitle)

                addedValidAccount = false
                binding.edtNif.temporaryError()
                binding.edtNome.temporaryError()
                binding.edtPwd.temporaryError()

                unlockButtons()
            }
        })
    }

    /**
     * If the account already uses biometrics, or biometrics are unavailable, the changes are saved
     * keeping the current flag. Otherwise the user is asked: "yes" saves with biometrics only
     * after a successful prompt, and "no" saves with the flag false.
     */
    internal fun askAndAssociateBiometrics(nif: String, nome: String, password: String, company: String) {
        if ((accountToEdit?.useBiometrics == true) || !BiometricUtils.isBiometricAuthAvailable()) { // If they already have or if we don't support biometrics, just save
            updateAccountCoroutine(nif, nome, password, company, accountToEdit?.useBiometrics == true)
        } else {
            Utils.showMessage(activity, R.string.add_biometrics_title, R.string.add_biometrics_message, R.string.yes, R.string.no, object : Utils.OnConfirmDialogInterface {
                override fun onPositiveClick() {
                    showBiometricPrompt() {
                        updateAccountCoroutine(nif, nome, password, company, true)
                    }
                }

                override fun onNegativeClick() {
                    updateAccountCoroutine(nif, nome, password, company)
                }
            })
        }
    }

    /**
     * The new account is saved only after biometric success, through lifecycleScope instead of the
     * job-bound scopes, so cancelling coroutineJob does not stop this save.
     */
    internal fun associateBiometricAuth(user: User, company: String) {
        showBiometricPrompt() {
            lifecycleScope.launch(Dispatchers.IO) {

                val accountId = databaseDao.saveNewAccount(
                    UserAccount(nif = user.nif, nome = user.nome, password = user.password, company = company, useBiometrics = true)
                )
                Logger.w("Jordan>", "saved accountID: " + accountId)

                withContext(Dispatchers.Main) {
                    toastThis(R.string.new_account_added)
                    dismissCallback?.invoke(true)
                    dismiss()
                }
            }
        }
    }

    /**
     * showCredentialsFirst is false while failCount is 0 or 1 and true from 2 on, after two failed
     * prompts.
     */
    private fun showBiometricPrompt(onBiometricSuccess: () -> Unit) {
        BiometricUtils.showBiometricPromptCompat(
            context = requireActivity(),
            showCredentialsFirst = (failCount >= 2),
            callback = object : BiometricPromptCompat.AuthenticationCallback() {
                override fun onSucceeded(confirmed: Set<AuthenticationResult>) {
                    super.onSucceeded(confirmed)

                    failCount = 0

                    onBiometricSuccess()
                }

                // A failure does not call onBiometricSuccess; it only counts the attempt and
                // unlocks the buttons.
                override fun onFailed(reason: AuthenticationFailureReason?, dialogDescription: CharSequence?) {
                    super.onFailed(reason, dialogDescription)

                    ++failCount
                    unlockButtons()
                }

                // On cancel nothing is saved and the form becomes usable again.
                override fun onCanceled() {
                    super.onCanceled()
                    unlockButtons()
                }
            }
        )
    }

    /**
     * The account is not saved here but passed to PinActivity along with create_pin; useBiometrics
     * keeps UserAccount's default. The launcher registered in onCreate handles the result.
     */
    internal fun addPIN(user: User, company: String) {
        val intent = Intent(context, PinActivity::class.java)

        intent.putExtra(
            "selectedAccount",
            UserAccount(nif = user.nif, nome = user.nome, password = user.password, company = company)
        )
        intent.putExtra("create_pin", true)
        pinActivityLauncher.launch(intent)
    }

    /**
     * Requires accountToEdit to be non-null, because the update call dereferences it. Declining
     * biometrics leaves withBiometrics at its default of false, which clears the stored flag.
     */
    private fun updateAccountCoroutine(nif: String, nome: String, password: String, company: String, withBiometrics: Boolean = false) {
        coroutineWorkerScope.launch {
                accountToEdit?.nif = nif
                accountToEdit?.nome = nome
                accountToEdit?.password = password
                accountToEdit?.company = company
                accountToEdit?.useBiometrics = withBiometrics

                databaseDao.updateAccount(accountToEdit!!)

                withContext(Dispatchers.Main) {
                    toastThis(R.string.account_changed)
                    dismissCallback?.invoke(true)
                    dismiss()
                }
        }
    }

    /**
     * Clearing dismissCallback keeps late results from reporting to the caller. Cancelling the job
     * and the API requests stops pending work, and onResume rebuilds the job if the dialog is
     * shown again.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback = null
        accountToEdit = null

        coroutineJob.cancel()

        ApiController.cancelAllRequests()

        unlockButtons()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null // Prevent memory leaks
    }

    /**
     * Sets isCancelable on this same instance and returns it rather than creating a new one.
     */
    fun newInstance(): PopupAddAccount {
        isCancelable = false
        return this
    }
}
