// Stand-in for MPAndroidChart's BarData: the data a BarChart draws.
package com.github.mikephil.charting.data

class BarData(dataSet: BarDataSet) : ChartData<BarDataSet>(dataSet)
