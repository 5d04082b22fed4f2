// Stand-in for MPAndroidChart's YAxis: the value axis on either side of a BarChart.
package com.github.mikephil.charting.components

class YAxis : AxisBase() {

    /** Percent of the value range kept free below the lowest value, when values fall below zero. */
    var spaceBottom: Float = 10f
    internal var drawAxisLine = true
    internal var drawLabels = true

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    fun setDrawLabels(enabled: Boolean) {
        drawLabels = enabled
    }
}
