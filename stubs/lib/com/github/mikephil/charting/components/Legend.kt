// Stand-in for MPAndroidChart's Legend: the colour key under a chart.
package com.github.mikephil.charting.components

import android.graphics.Color

class Legend {
    var textColor: Int = Color.BLACK
    var isEnabled: Boolean = true

    /** Items that do not fit on a line go on to the next one; otherwise they stay on one line. */
    var isWordWrapEnabled: Boolean = false
}
