// Stand-in for MPAndroidChart's Highlight: the selected value of a chart (x is the bar's position,
// or the slice's index in a pie).
package com.github.mikephil.charting.highlight

class Highlight(val x: Float, val y: Float)
