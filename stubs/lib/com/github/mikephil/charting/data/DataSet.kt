// Stand-in for MPAndroidChart's DataSet: the entries of a chart with how they and their value texts
// are drawn.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.Typeface
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.ValueFormatter

abstract class DataSet<T : Entry>(val entries: List<T>, val label: String) {

    /** Entry i is drawn in colors[i % colors.size]. */
    var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    var valueTextColor: Int = Color.BLACK

    /** In sp. */
    var valueTextSize: Float = 10f
    var valueTypeface: Typeface? = null
    var valueFormatter: ValueFormatter = DefaultAxisValueFormatter(1)
    var isDrawValuesEnabled: Boolean = true

    fun setDrawValues(enabled: Boolean) {
        isDrawValuesEnabled = enabled
    }

    fun getColor(index: Int): Int = colors[index % colors.size]
}
