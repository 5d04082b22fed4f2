// Stand-in for the venmo PIN pad library (com.venmo.android.pin; the served 1.2.0 lacks this API):
// the saver and validator a PinFragment works with.
package com.venmo.android.pin

import android.content.Context

class PinFragmentConfiguration(context: Context) {

    internal var saver: AsyncSaver? = null
    internal var pinValidator: AsyncValidator? = null

    fun pinSaver(saver: AsyncSaver): PinFragmentConfiguration = apply { this.saver = saver }

    fun validator(validator: AsyncValidator): PinFragmentConfiguration = apply { pinValidator = validator }
}
