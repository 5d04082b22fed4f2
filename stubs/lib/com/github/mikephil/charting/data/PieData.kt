// Stand-in for MPAndroidChart's PieData: the data a PieChart draws.
package com.github.mikephil.charting.data

class PieData(dataSet: PieDataSet) : ChartData<PieDataSet>(dataSet)
