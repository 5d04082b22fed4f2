// Stand-in for MPAndroidChart's PieDataSet: the slices of a PieChart.
package com.github.mikephil.charting.data

class PieDataSet(entries: List<PieEntry>, label: String) : DataSet<PieEntry>(entries, label) {

    /** The gap left between slices, in dp. */
    var sliceSpace: Float = 0f
}
