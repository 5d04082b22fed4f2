// Stand-in for MPAndroidChart's Entry (the library is not served by a registry here): one value of
// a chart, y at position x.
package com.github.mikephil.charting.data

open class Entry(var x: Float, var y: Float)
