// Stand-in for MPAndroidChart's Description: a text drawn in a chart's bottom right corner.
package com.github.mikephil.charting.components

class Description {
    var text: String = "Description Label"
}
