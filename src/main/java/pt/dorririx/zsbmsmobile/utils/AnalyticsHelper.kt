/*
 * Extension functions on FirebaseAnalytics that log login, sign-up and screen-view events. Each
 * one builds a new Bundle, puts the message under a key equal to the event's own name, then logs
 * that event. Only the login and sign-up variants accept a null message.
 */
package pt.dorririx.zsbmsmobile.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

fun FirebaseAnalytics.registerLoginEvent(message: String?) {
   val bundle = Bundle()
   bundle.putString(FirebaseAnalytics.Event.LOGIN, message)
   this.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
}

fun FirebaseAnalytics.registerSignupEvent(message: String?) {
   val bundle = Bundle()
   bundle.putString(FirebaseAnalytics.Event.SIGN_UP, message)
   this.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
}

fun FirebaseAnalytics.registerEvent(message: String) {
   val bundle = Bundle()
   bundle.putString(FirebaseAnalytics.Event.SCREEN_VIEW, message)
   this.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
}
