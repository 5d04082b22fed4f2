// Stand-in for MPAndroidChart's BarEntry: one bar, of height y at position x.
package com.github.mikephil.charting.data

class BarEntry(x: Float, y: Float) : Entry(x, y)
