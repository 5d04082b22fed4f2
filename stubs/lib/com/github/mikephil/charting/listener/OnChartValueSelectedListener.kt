// Stand-in for MPAndroidChart's OnChartValueSelectedListener: hears a tap on a chart's value, or a
// tap beside every value.
package com.github.mikephil.charting.listener

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight

interface OnChartValueSelectedListener {
    fun onValueSelected(e: Entry?, h: Highlight?)

    fun onNothingSelected()
}
