// Stand-in for MPAndroidChart's ViewPortHandler: the area of the chart view that the chart's data
// is drawn in, handed to the value formatters.
package com.github.mikephil.charting.utils

import android.graphics.RectF

class ViewPortHandler {
    val contentRect = RectF()
}
