// Stand-in for MPAndroidChart's AxisBase: what the x and y axes of a BarChart share.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class AxisBase {
    var textColor: Int = Color.BLACK
    internal var drawGridLines = true

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }
}
