package pt.dorririx.zsbmsmobile.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {

    private const val TAG = "ZSLOG"

    fun log(msg: String?) {
        log(TAG, msg.orEmpty())
    }

    fun w(str: String?) {
        // The named argument selects the two-parameter overload; a positional call would recurse
        // here.
        w(msg = str)
    }

    // Output is disabled; the call only keeps the logging API in place.
    fun log(tag: String = TAG, msg: String?) {
    }

    // Output is disabled; the call only keeps the logging API in place.
    fun w(tag: String = TAG, msg: String?) {
    }

    /**
     * Only the throwable reaches Crashlytics; msg is ignored and a null e records nothing.
     */
    fun e(msg: String = "", e: Throwable? = null) {
        e?.let {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
