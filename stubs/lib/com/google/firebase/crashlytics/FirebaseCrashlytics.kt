// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), whose service needs
// a Firebase project's configuration and Google's servers: reports are written to the log instead,
// each with the custom keys set so far.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val customKeys = linkedMapOf<String, String>()

    /** Keeps a key that is written with every later report. */
    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
        Log.i(TAG, "key $key=$value")
    }

    /** Writes a non-fatal report of the throwable, with the custom keys, to the log. */
    fun recordException(throwable: Throwable) {
        val keys = synchronized(customKeys) { customKeys.toString() }
        Log.e(TAG, "non-fatal $keys", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
