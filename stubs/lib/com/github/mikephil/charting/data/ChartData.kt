// Stand-in for MPAndroidChart's ChartData: what a chart is given to draw, here one data set.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.formatter.ValueFormatter

abstract class ChartData<S : DataSet<*>>(val dataSet: S) {

    fun setValueFormatter(formatter: ValueFormatter) {
        dataSet.valueFormatter = formatter
    }

    fun setDrawValues(enabled: Boolean) {
        dataSet.setDrawValues(enabled)
    }
}
