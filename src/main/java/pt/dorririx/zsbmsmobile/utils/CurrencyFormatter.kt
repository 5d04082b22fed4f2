/*
 * MPAndroidChart value formatter that prints a float with grouping and two decimals, then a space
 * and the currency text given to the constructor. Both overrides give the same output.
 */
package pt.dorririx.zsbmsmobile.utils

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler
import java.text.DecimalFormat

class CurrencyFormatter(private val currency: String) : ValueFormatter() {

   /**
    * The separators come from the default locale. For example, 1234.5 with "EUR" gives "1,234.50
    * EUR" in an English locale.
    */
   private var mFormat: DecimalFormat = DecimalFormat("###,###,##0.00")

   @Deprecated("Deprecated in Java", ReplaceWith("mFormat.format(value) + \" \" + currency"))
   override fun getFormattedValue(
      value: Float,
      entry: Entry?,
      dataSetIndex: Int,
      viewPortHandler: ViewPortHandler?
   ): String {
      return mFormat.format(value) + " " + currency
   }

   override fun getFormattedValue(value: Float): String {
      return mFormat.format(value) + " " + currency
   }
}
