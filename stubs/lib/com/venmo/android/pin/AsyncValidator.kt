// Stand-in for the venmo PIN pad library (com.venmo.android.pin; the served 1.2.0 lacks this API):
// checks an entered PIN; PinFragment calls it off the main thread.
package com.venmo.android.pin

abstract class AsyncValidator {
    abstract fun isValid(input: String): Boolean
}
