/*
 * Declares a shared string key for the just-logged-in flag.
 */
package pt.dorririx.zsbmsmobile.utils

const val EXTRA_JUST_LOGGED_IN = "user_just_logged_in"
