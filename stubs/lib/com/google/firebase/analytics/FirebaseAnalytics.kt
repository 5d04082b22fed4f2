// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), whose service needs a
// Firebase project's configuration and Google's servers: each event is written to the log instead.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** Event names the app reports. */
    object Event {
        const val LOGIN = "login"
        const val SIGN_UP = "sign_up"
        const val SCREEN_VIEW = "screen_view"
    }

    /** Writes the event and its parameters to the log. */
    @Suppress("DEPRECATION")
    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.joinToString { "$it=${params.get(it)}" } ?: ""
        Log.i(TAG, "event $name {$values}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
