// Stand-in for the venmo PIN pad library (com.venmo.android.pin; the served 1.2.0 lacks this API):
// a PIN pad built in code (digits 0-9, delete, a row of dots). Creation asks for the PIN twice and
// hands it to the configuration's saver; verification hands each entry to its validator. Saver and
// validator run off the main thread; the outcome reaches the host activity's PinListener, and back
// reports onCanceled.
package com.venmo.android.pin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import java.util.concurrent.Executors

class PinFragment : Fragment() {

    private var configuration: PinFragmentConfiguration? = null
    private var forCreation = false
    private var firstEntry: String? = null
    private val entry = StringBuilder()
    private var checking = false
    private lateinit var prompt: TextView
    private lateinit var dots: TextView

    private val listener: PinListener? get() = activity as? PinListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        prompt = TextView(context).apply { gravity = Gravity.CENTER; textSize = 18f }
        dots = TextView(context).apply { gravity = Gravity.CENTER; textSize = 28f }
        val keys = GridLayout(context).apply { columnCount = 3 }
        for (key in listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE)) {
            keys.addView(Button(context).apply {
                text = key
                visibility = if (key.isEmpty()) View.INVISIBLE else View.VISIBLE
                setOnClickListener { if (key == DELETE) delete() else type(key) }
            })
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener?.onCanceled()
            }
        })
        prompt.text = if (forCreation) CREATE else ENTER
        showDots()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(prompt)
            addView(dots)
            addView(keys, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .apply { gravity = Gravity.CENTER_HORIZONTAL })
        }
    }

    private fun type(digit: String) {
        if (checking || entry.length >= PIN_LENGTH) return
        entry.append(digit)
        showDots()
        if (entry.length == PIN_LENGTH) submit(entry.toString())
    }

    private fun delete() {
        if (checking || entry.isEmpty()) return
        entry.setLength(entry.length - 1)
        showDots()
    }

    private fun showDots() {
        dots.text = (0 until PIN_LENGTH).joinToString(" ") { if (it < entry.length) "●" else "○" }
    }

    private fun restart(message: String) {
        entry.setLength(0)
        prompt.text = message
        showDots()
    }

    private fun submit(pin: String) {
        val config = configuration ?: return
        if (forCreation) {
            val first = firstEntry
            when {
                first == null -> {
                    firstEntry = pin
                    restart(CONFIRM)
                }
                first != pin -> {
                    firstEntry = null
                    restart(MISMATCH)
                }
                else -> inBackground({ config.saver?.save(pin) }) { listener?.onPinCreated() }
            }
        } else {
            inBackground({ config.pinValidator?.isValid(pin) == true }) { valid ->
                if (valid) listener?.onValidated() else restart(WRONG)
            }
        }
    }

    /** Runs work off the main thread and hands its result to done on the main thread. */
    private fun <T> inBackground(work: () -> T, done: (T) -> Unit) {
        checking = true
        worker.execute {
            val result = work()
            Handler(Looper.getMainLooper()).post {
                checking = false
                if (isAdded) done(result)
            }
        }
    }

    companion object {
        private const val PIN_LENGTH = 4
        private const val DELETE = "⌫"
        private const val CREATE = "Create a PIN"
        private const val CONFIRM = "Confirm the PIN"
        private const val MISMATCH = "The PINs did not match. Create a PIN"
        private const val ENTER = "Enter your PIN"
        private const val WRONG = "Wrong PIN. Try again"
        private val worker = Executors.newSingleThreadExecutor { Thread(it, "PinFragment").apply { isDaemon = true } }

        @JvmStatic
        fun newInstanceForCreation(configuration: PinFragmentConfiguration): PinFragment =
            PinFragment().apply { this.configuration = configuration; forCreation = true }

        @JvmStatic
        fun newInstanceForVerification(configuration: PinFragmentConfiguration): PinFragment =
            PinFragment().apply { this.configuration = configuration }
    }
}
