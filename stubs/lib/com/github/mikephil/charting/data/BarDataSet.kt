// Stand-in for MPAndroidChart's BarDataSet: the bars of a BarChart.
package com.github.mikephil.charting.data

class BarDataSet(entries: List<BarEntry>, label: String) : DataSet<BarEntry>(entries, label)
