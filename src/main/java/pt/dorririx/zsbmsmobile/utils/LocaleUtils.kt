package pt.dorririx.zsbmsmobile.utils

import android.content.res.Configuration
import android.view.ContextThemeWrapper
import java.util.Locale

/**
 * Holds the app locale and applies it to context wrappers as an override configuration.
 */
object LocaleUtils {
   private var sLocale: Locale? = null

   fun setLocale(locale: Locale) {
      sLocale = locale
      Locale.setDefault(locale)
   }

   internal fun updateConfig(wrapper: ContextThemeWrapper) {
      // Nothing is applied until setLocale has been called.
      val locale = sLocale ?: return

      val configuration = Configuration()

      configuration.setLocale(locale)
      // The deprecated field is also set so code reading Configuration.locale sees the same value.
      configuration.locale = locale
      // ContextThemeWrapper throws if its resources were already used, so call this early.
      wrapper.applyOverrideConfiguration(configuration)
   }
}
