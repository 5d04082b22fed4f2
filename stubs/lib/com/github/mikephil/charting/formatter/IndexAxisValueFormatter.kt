// Stand-in for MPAndroidChart's IndexAxisValueFormatter: labels an axis position by its index; the
// app's subclasses look their labels up by that index.
package com.github.mikephil.charting.formatter

open class IndexAxisValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = value.toInt().toString()
}
