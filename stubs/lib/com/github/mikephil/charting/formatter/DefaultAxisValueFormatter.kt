// Stand-in for MPAndroidChart's DefaultAxisValueFormatter: a grouped number with the given count of
// decimals (0 gives 1,234).
package com.github.mikephil.charting.formatter

import java.text.DecimalFormat

class DefaultAxisValueFormatter(digits: Int) : ValueFormatter() {

    private val format = DecimalFormat("#,##0" + if (digits > 0) "." + "0".repeat(digits) else "")

    override fun getFormattedValue(value: Float): String = format.format(value)
}
