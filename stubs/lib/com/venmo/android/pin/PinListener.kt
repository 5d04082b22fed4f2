// Stand-in for the venmo PIN pad library (com.venmo.android.pin; the served 1.2.0 lacks this API):
// what the activity hosting a PinFragment hears.
package com.venmo.android.pin

interface PinListener {
    /** An entered PIN was accepted by the validator. */
    fun onValidated()

    /** A new PIN was entered twice alike and saved by the saver. */
    fun onPinCreated()

    /** The user left the PIN pad with back. */
    fun onCanceled()
}
