/*
 * Records a theme switch in preferences, stores the night-mode choice through Utils, then applies
 * it on the main thread.
 */
package pt.dorririx.zsbmsmobile.dashboard

import androidx.preference.PreferenceManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import pt.dorririx.zsbmsmobile.utils.Utils

internal suspend fun MainActivity.applyThemeChange(isChecked: Boolean) {
    PreferenceManager.getDefaultSharedPreferences(this@applyThemeChange)
        .edit()
        .apply {

            // This flag is written asynchronously with apply, before the mode switch, which can
            // recreate activities.
            putBoolean("CHANGING_THEME", true)
            apply()
        }
    with(Utils) { setNightModePref(isChecked) }

    // AppCompatDelegate.setDefaultNightMode is called on the Main thread.
    withContext(Dispatchers.Main) {
        applyNightMode(isChecked)
    }
}
