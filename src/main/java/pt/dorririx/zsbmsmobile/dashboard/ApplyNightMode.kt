/*
 * Maps a switch state onto AppCompat's app-wide forced night or forced day mode.
 */
package pt.dorririx.zsbmsmobile.dashboard

import androidx.appcompat.app.AppCompatDelegate

internal fun applyNightMode(isChecked: Boolean) {
    if (isChecked) {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    } else {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }
}
