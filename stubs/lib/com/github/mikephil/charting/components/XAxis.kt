// Stand-in for MPAndroidChart's XAxis: where a BarChart's x labels go, how far apart, and their text.
package com.github.mikephil.charting.components

import com.github.mikephil.charting.formatter.ValueFormatter

class XAxis : AxisBase() {

    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP

    /** With isGranularityEnabled, the least distance between two labels; otherwise 1. */
    var granularity: Float = 1f
    var isGranularityEnabled: Boolean = false

    /** Without one, labels show the x value. */
    var valueFormatter: ValueFormatter? = null
}
