/*
 * Groups app-wide helpers: conversions between Date, millisecond timestamps and yyyy-MM-dd
 * strings, a device identifier built from an MD5 hash, locale-aware number parsing and formatting,
 * and reads and writes of the language and night mode entries in the default shared preferences.
 * The preference setters use commit, so the value is written before the call returns, and
 * restartApp can follow them to start SplashActivity in a fresh task and end the process.
 * showMessage builds a confirmation dialog on the activity's lifecycle scope and reports button
 * presses through OnConfirmDialogInterface.
 */
package pt.dorririx.zsbmsmobile.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess
import kotlinx.coroutines.launch
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.SplashActivity

object Utils {

    enum class SortOrder { ASCENDING, DESCENDING, ORIGINAL }
    enum class Field { FIELD1, FIELD2, FIELD3, FIELD4 }

    /**
     * Shared formatter for numberFormat(); the pattern keeps at most three fraction digits and
     * drops trailing zeros, so 2.5f gives "2.5".
     */
    private var numberFormat: NumberFormat = DecimalFormat("##.###")

    fun getDateString(): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    }


    /**
     * Returns the readable prefix followed by the uppercase hex MD5 of that same prefix plus build
     * fields, so the result is stable for one device build.
     */
    fun getDeviceID(): String {
        // The prefix stays at the start of the result even when hashing is unavailable.
        var devIDShort = "DEFAULT_ID"
        try {
            devIDShort += Build.SERIAL + Build.BOARD + Build.DEVICE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        var md5: MessageDigest? = null
        try {
            // Get MD5 Message Digest
            md5 = MessageDigest.getInstance("MD5")
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        // If MD5 is unavailable, nothing is hashed and only the prefix is returned.
        if (md5 != null) {
            md5.update(devIDShort.toByteArray(), 0, devIDShort.length)
        }

        var messageDigest: ByteArray? = null
        if (md5 != null) {
            messageDigest = md5.digest()
        }


        val md5Hex = StringBuilder(devIDShort)
        if (messageDigest != null) {
            // Each digest byte becomes two hex characters; MD5 yields 16 bytes, so 32 characters
            // are appended.
            messageDigest.forEach { bt ->
                val hex = bt.toInt() and 0xFF
                // Pads single digits, so 0x0A becomes "0a" rather than "a".
                if (hex <= 0x0F) {
                    md5Hex.append("0")
                }
                md5Hex.append(Integer.toHexString(hex))
            }
        }

        return md5Hex.toString().uppercase(Locale.ENGLISH)
    }

    fun getDateString(date: Date?): String {
        return if (date == null) "" else SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(date)
    }

    // return date from string yyyy-MM-dd
    fun getDateFromString(date: String?): Date? {
        // SimpleDateFormat.parse throws ParseException when the text does not match the pattern.
        return (if (date != null) {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                date
            )
        } else {
            // A null argument yields today's date at local midnight, since today's string is
            // parsed back.
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(
                getDateString()
            )
        })
    }

    // return string yyyy-MM-dd from date in millis
    fun getDateStringFromMilli(milsec: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milsec
        return getDateString(calendar.time)
    }

    // return date from date in millis
    fun getDateFromMilli(milsec: Long): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = milsec
        return calendar.time
    }

    // return date in millis
    fun getMilliFromDate(date: Date?): Long {
        // A null date falls back to the current time.
        val date = date ?: Date()

        val calendar = Calendar.getInstance()
        calendar.time = date
        return calendar.timeInMillis
    }

    /**
     * Formats hours and minutes with a literal h between them, for example 09h05.
     */
    fun getTime(date: Date): String {
        return SimpleDateFormat("HH'h'mm", Locale.getDefault()).format(date)
    }

    fun Boolean.toInt(): Int {
        return if (this) 1 else 0
    }

    @Suppress("DEPRECATION")
    internal fun setLanguage(context: Context, lang: String?) {
        // A null language removes the entry, so getPreferedLanguage then returns an empty string.
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        val edit = pref.edit()
        if (lang == null) edit.remove("language") else
            edit.putString("language", lang.lowercase(Locale.ROOT))
        edit.commit()
    }

    @Suppress("DEPRECATION")
    internal fun getPreferedLanguage(context: Context): String {
        val pref = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns an empty string when no language was stored.
        return (pref.getString("language", "") ?: "").lowercase(Locale.ROOT)
    }

    @Suppress("DEPRECATION")
    internal fun Context?.getNightModePref(): String {
        // "-1" is returned both for a null context and when no value was saved.
        if (this == null) return "-1"
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        return pref.getString("night_mode", "-1") ?: "-1"
    }

    @Suppress("DEPRECATION")
    internal fun Context?.setNightModePref(night: Boolean) {
        if (this == null) return
        val pref = PreferenceManager.getDefaultSharedPreferences(this)
        val edit = pref.edit()
        // Stores "1" for night and "0" for day.
        edit.putString("night_mode", night.toInt().toString())
        edit.commit()
    }

    internal fun restartApp(context: Context) {
        val intent: Intent = Intent(context, SplashActivity::class.java)
            .setAction("SplashActivity")
            .setPackage(context.packageName)
        // Clearing the task removes existing activities so the splash screen starts a new stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        if (context is Activity) {
            context.finish()
        }

        // Ends the process right after the launch request, so nothing after this call runs.
        exitProcess(0)
    }


    fun decimalFormat(value: Double): String {
        // Rounds to two decimals with the device locale's separator, so 3.14159 gives "3.14" or
        // "3,14".
        return String.format(Locale.getDefault(), "%.2f", value)
    }

    fun String.formattedToDoubleOrNull(): Double? {
        // Accepts comma decimals and spaced thousands, so " 1 234,5 " becomes 1234.5; text with
        // both a dot and a comma leaves two dots and gives null.
        return this.trim().replace(",", ".").replace(" ", "").toDoubleOrNull()
    }

    fun String.formattedToFloatOrNull(): Float? {
        return this.trim().replace(",", ".").replace(" ", "").toFloatOrNull()
    }

    /**
     * NaN, infinity and null all map to an empty string instead of a formatted value.
     */
    fun Double?.formatOrEmpty(): String =
        if (this == null || this.isNaN() || this.isInfinite()) "" else String.format(
            Locale.getDefault(),
            "%.2f",
            this
        )

    fun Float?.formatOrEmpty(): String =
        if (this == null || this.isNaN() || this.isInfinite()) "" else String.format(
            Locale.getDefault(),
            "%.2f",
            this
        )


    fun numberFormat(number: Float): String {
        return numberFormat.format(number)
    }

    interface OnConfirmDialogInterface {
        fun onPositiveClick()
        /**
         * Default body lets callers implement only the positive action.
         */
        fun onNegativeClick() {}
    }

    fun showMessage(
        context: FragmentActivity?,
        title: Int,
        message: Int,
        positiveButton: Int,
        negativeButton: Int?,
        listener: OnConfirmDialogInterface?,
    ) {
        // With a null activity no dialog is shown and the listener is never called.
        if (context != null) {
            context.lifecycleScope.launch {
                try {
                    val builder = AlertDialog.Builder(context, R.style.BMS_Dialog)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)

                    builder.setPositiveButton(positiveButton) { dialog, _ ->
                        dialog.dismiss()
                        // The dialog is dismissed before the listener runs.
                        listener?.onPositiveClick()
                    }

                    // A null negative label gives a single-button dialog, and onNegativeClick is
                    // never called.
                    if (negativeButton != null) {
                        builder.setNegativeButton(negativeButton) { dialog, _ ->
                            dialog.dismiss()
                            listener?.onNegativeClick()
                        }
                    }

                    val dialog = builder.create()
                    dialog.show()
                    // Buttons exist only after show(), so layout changes must come after it.
                    val yesButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    val lp = yesButton.layoutParams as LinearLayout.LayoutParams
                    // Stretches the positive button across the button bar.
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                    lp.weight = 10F
                    yesButton.layoutParams = lp

                    if (negativeButton != null) {
                        val noButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                        val lp2 = noButton.layoutParams as LinearLayout.LayoutParams
                        noButton.layoutParams = lp2
                    }
                } catch (e: Exception) {
                    // failures while building or showing the dialog are ignored
                }
            }
        }
    }

}
