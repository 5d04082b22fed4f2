package pt.dorririx.zsbmsmobile.api

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device has a connected network. Read again on every access.
 */
class ConnectionChecker(private val context: Context) {

    @Suppress("DEPRECATION")
    val isConnected: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return manager.activeNetworkInfo?.isConnected == true
        }
}
