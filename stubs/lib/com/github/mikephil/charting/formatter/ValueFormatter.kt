// Stand-in for MPAndroidChart's ValueFormatter: turns a value into the text a chart draws, for
// axis labels (getFormattedValue(value)) and for the value texts of entries (the four-argument form).
package com.github.mikephil.charting.formatter

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class ValueFormatter {

    open fun getFormattedValue(value: Float): String = value.toString()

    @Deprecated("Use getFormattedValue(value)", ReplaceWith("getFormattedValue(value)"))
    open fun getFormattedValue(
        value: Float,
        entry: Entry?,
        dataSetIndex: Int,
        viewPortHandler: ViewPortHandler?
    ): String = getFormattedValue(value)
}
