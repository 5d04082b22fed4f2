// Stand-in for the venmo PIN pad library (com.venmo.android.pin; the served 1.2.0 lacks this API):
// stores a newly created PIN; PinFragment calls it off the main thread.
package com.venmo.android.pin

interface AsyncSaver {
    fun save(pin: String?)
}
