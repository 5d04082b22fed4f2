/*
 * Shows a dialog that cannot be cancelled from outside, in which the user edits the currency
 * symbol stored for one account. The account comes from the arguments bundle that newInstance
 * fills, and the text field starts with the account's current symbol. On OK, a coroutine on the
 * main scope writes the trimmed text through the injected DAO on the IO dispatcher, then shows a
 * toast, reports true and closes. Cancel reports false. Dismissal cancels the coroutine job, and
 * onResume replaces the job if it was cancelled.
 */
package pt.dorririx.zsbmsmobile.dashboard.popups

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.database.UserAccount
import pt.dorririx.zsbmsmobile.databinding.PopupCurrencyLayoutBinding
import pt.dorririx.zsbmsmobile.utils.addTextWatcherWithClear
import pt.dorririx.zsbmsmobile.utils.hideKeyboard
import pt.dorririx.zsbmsmobile.utils.toastThis

class PopupCurrencySelection() : DialogFragment() {

    private var _binding: PopupCurrencyLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    @Suppress("DEPRECATION")
    private val selectedUser: UserAccount? get() = arguments?.getParcelable("selectedAccount")
    /**
     * Receives true after a save and false on Cancel; a back press or a missing account dismisses
     * without calling it.
     */
    var dismissCallback: ((Boolean) -> Unit)? = null
    private val databaseDao: DatabaseDAO by inject()
    /**
     * Parent of every coroutine started by the scope below, so cancelling it stops a save still in
     * progress.
     */
    private var coroutineJob = Job()
    private var coroutineMainScope = CoroutineScope(Dispatchers.Main + coroutineJob)

    /**
     * Handle back button press.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Outside touches cannot close the dialog; the back press is routed to the callback
        // instead.
        setCancelable(false)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Set the animation style for the dialog's window
        dialog.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PopupCurrencyLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.okButton.setOnClickListener {
            activity?.hideKeyboard()
            saveCurrencySetting()
        }

        binding.cancelButton.setOnClickListener {
            dismissCallback?.invoke(false)
            dismiss()
        }

        // Listener for the currencyEditText
        binding.currencyEditText.addTextWatcherWithClear(binding.clearCurrency)
        binding.currencyEditText.setText(selectedUser?.currencySymbol)
    }

    override fun onResume() {
        super.onResume()
        // A cancelled Job cannot start new coroutines, so a fresh job and scope replace the ones
        // cancelled in onDismiss; a job still running is kept, so onDismiss can cancel its save.
        if (coroutineJob.isCancelled) {
            coroutineJob = Job()
            coroutineMainScope = CoroutineScope(Dispatchers.Main + coroutineJob)
        }
    }

    private fun saveCurrencySetting() {

        if (selectedUser == null) {
            dismiss()
            return
        }
        //Open coroutine for database operations
        coroutineMainScope.launch {
            // Read on the main thread before switching dispatchers; take(5) keeps the first five
            // characters, so "dollars" is stored as "dolla".
            val currency: String = binding.currencyEditText.text.toString().take(5)
            withContext(Dispatchers.IO) {
                // Suspends until the update finishes; if onDismiss cancels the job meanwhile, the
                // toast and callback after it do not run.
                databaseDao.updateCurrencyForAccount(selectedUser!!.nif, selectedUser!!.nome, currency)
            }
            toastThis(getString(R.string.currency_changed_to) + " " + binding.currencyEditText.text)
            dismissCallback?.invoke(true)
            dismiss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cleared so that no later work can report to the caller after the dialog is gone.
        dismissCallback = null
        coroutineJob.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding, because the fragment can outlive its view.
        _binding = null
    }

    /**
     * Call this before showing the dialog, because the view and the save read the account it sets.
     */
    fun newInstance(user: UserAccount): PopupCurrencySelection {
        // Called on an existing instance, which it returns, so it can be chained before show.
        this.arguments = Bundle().apply { putParcelable("selectedAccount", user) }
        // Set the fragment to not cancelable
        this.setCancelable(false)
        return this
    }
}
