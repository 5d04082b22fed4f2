/*
 * Shows a tester dialog that picks the API base URL, API version and concurrent-request limit used
 * by ApiController. The four checkboxes act as one choice, and the checked one's listener writes
 * its base URL into customUrl. customUrl and customVersion are LiveData observed for the view's
 * lifetime, so each change of either one rebuilds the address preview through updateUrlOnScreen.
 * ApiController is only changed when OK is pressed: both overrides are reset, then the version,
 * the non-empty URL and a positive limit are applied.
 */
package pt.dorririx.zsbmsmobile.dashboard.popups

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.databinding.PopupTestersLayoutBinding
import pt.dorririx.zsbmsmobile.utils.TextWatcherAdapter
import pt.dorririx.zsbmsmobile.utils.toastThis

class PopupTestersMenu : DialogFragment() {
    private var _binding: PopupTestersLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val customUrl = MutableLiveData<String>()
    private val customVersion = MutableLiveData<String>()
    /**
     * Starts true and is cleared by the first updateUrlOnScreen call, so the preview taken from
     * ApiController.apiUrl at the end of setupLayout is not overwritten straight away.
     */
    private var isStarting = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Applies the enter and exit animations from the app's DialogFragmentAnimations style to
        // this dialog's window.
        dialog.window?.attributes?.windowAnimations = R.style.DialogFragmentAnimations

        (dialog as? ComponentDialog)?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clears the window's default background, so only the inflated layout is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT));

        _binding = PopupTestersLayoutBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout(binding)
    }

    private fun setupLayout(binding: PopupTestersLayoutBinding) {

        binding.let { binding ->
            binding.textView17.text = HTTPS + API_DEV
            binding.textView14.text = HTTPS + API_LOCAL
            binding.textView15.text = HTTPS + SANDBOX

            // With no saved override the version falls back to "v2.8/". This value also seeds the
            // version field and the preview.
            customVersion.value = if (ApiController.customApiVersion.isEmpty()) "v2.8" + SLASH else ApiController.customApiVersion
            binding.editTextVersion.setText(customVersion.value)
            binding.editTextParallel.setText(ApiController.MAX_CONCURRENT_REQUESTS.toString())

            val checkBoxes = arrayOf(
                binding.checkBoxDefault,
                binding.checkBoxLocal,
                binding.checkBoxSandbox,
                binding.checkBoxPersonalizar
            )

            // Every touch event on any box unchecks all four. Returning false lets the normal
            // click go on and check the box that was touched, which gives single-choice behaviour.
            checkBoxes.forEach { checkBox ->
                checkBox.setOnTouchListener { view, event ->
                    checkBoxes.forEach { it.isChecked = false }
                    false
                }
            }

            binding.editTextCustom.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    checkBoxes.forEach { it.isChecked = false }
                    binding.checkBoxPersonalizar.isChecked = true
                }
            }

            // Also handled on click, because a field that already has focus does not fire the
            // focus listener again.
            binding.editTextCustom.setOnClickListener {
                checkBoxes.forEach { it.isChecked = false }
                binding.checkBoxPersonalizar.isChecked = true
            }

            binding.checkBoxDefault.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // An empty customUrl means the default host. The preview is set directly here,
                    // using the same "v2.8/" fallback.
                    customUrl.value = ""
                    binding.actualAddressTV.text =
                        HTTPS + API_DEV + if (customVersion.value.isNullOrEmpty()) "v2.8" + SLASH else customVersion.value
                }
            }

            binding.checkBoxLocal.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    customUrl.value = HTTPS + API_LOCAL
            }

            binding.checkBoxSandbox.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked)
                    customUrl.value = HTTPS + SANDBOX
            }

            binding.checkBoxPersonalizar.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    val text = binding.editTextCustom.text.toString().removeSuffix(SLASH)
                    // Unchecking also clears the URL. When another box is touched, this runs
                    // first, and the new box's listener then sets its own URL.
                    customUrl.value = if (text.isEmpty()) "" else HTTPS + text + SLASH
                } else
                    customUrl.value = ""
            }

            customUrl.observe(viewLifecycleOwner) { customApiUrl ->
                updateUrlOnScreen(customApiUrl, customVersion.value ?: "")
            }

            customVersion.observe(viewLifecycleOwner) { customVersion ->
                updateUrlOnScreen(customUrl.value ?: "", customVersion)
            }

            binding.editTextCustom.addTextChangedListener(object : TextWatcherAdapter {
                override fun afterTextChanged(s: Editable?) {
                    val text = s.toString().removeSuffix(SLASH)
                    // Uses the same normalisation as checking the custom box, so typing updates
                    // the URL straight away.
                    customUrl.value = if (text.isEmpty()) "" else HTTPS + text + SLASH
                }
            })

            binding.editTextVersion.addTextChangedListener(object : TextWatcherAdapter {
                override fun afterTextChanged(s: Editable?) {
                    customVersion.value = s.toString()
                }
            })

            binding.okButton.setOnClickListener {
                // Both overrides are cleared first, so a blank field leaves ApiController on its
                // defaults.
                ApiController.customApiBaseUrl = ""
                ApiController.customApiVersion = ""

                if (binding.editTextVersion.text.toString().length > 0) {
                    var version = binding.editTextVersion.text.toString()
                    // A version such as "v3" is stored as "v3/", so it can be appended directly
                    // after a host that ends in a slash.
                    if (!version.endsWith(SLASH)) version += SLASH
                    ApiController.customApiVersion = version
                }

                if ((customUrl.value ?: "").isNotEmpty()) {
                    ApiController.customApiBaseUrl = customUrl.value!!
                }

                if (binding.editTextParallel.text.toString().isNotEmpty()) {
                    val parallel = binding.editTextParallel.text.toString().toIntOrNull() ?: 0
                    // Zero, negative and unreadable values are ignored and the current limit is kept.
                    if (parallel > 0)
                        ApiController.MAX_CONCURRENT_REQUESTS = parallel
                }

                // Shows the address that ApiController now builds from the stored overrides.
                context.toastThis(ApiController.apiUrl)
                dismiss()

            }

            binding.cancelButton.setOnClickListener { dismiss() }

            binding.actualAddressTV.text = ApiController.apiUrl
        }
    }

    private fun updateUrlOnScreen(customApiUrl: String, customVersion: String) {
        // The first update comes from registering the observers and is ignored
        if (isStarting) {
            isStarting = false
            return
        }

        // An empty URL means the default host. If both URL and version are empty, the preview is
        // left as it is.
        if (customApiUrl.isEmpty() && customVersion.isNotEmpty())
            binding.actualAddressTV.text = HTTPS + API_DEV + customVersion
        else if (customApiUrl.isNotEmpty() && customVersion.isNotEmpty())
            binding.actualAddressTV.text = customApiUrl + customVersion
        else if (customApiUrl.isNotEmpty() && customVersion.isEmpty())
            binding.actualAddressTV.text = customApiUrl
    }

    /**
     * Registered in onCreateDialog, so Back still closes the dialog, without saving, after
     * newInstance has turned off cancelling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the dialog does not hold the destroyed view.
        _binding = null
    }

    /**
     * Called on an already created fragment. It changes that same instance and returns it.
     */
    fun newInstance(): PopupTestersMenu {
        isCancelable = false
        return this
    }

    companion object {
        /**
         * Each host ends in a slash, so HTTPS + host + version forms a complete address.
         */
        private const val API_DEV = "mobile-api.vendor.example/"
        private const val API_LOCAL = "pos-api.vendor.example/"
        private const val SANDBOX = "sandbox.vendor.example/"
        private const val HTTPS = "https://"
        private const val SLASH = "/"
    }
}
