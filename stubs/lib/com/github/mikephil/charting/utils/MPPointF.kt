// Stand-in for MPAndroidChart's MPPointF: a point, or an offset, in pixels.
package com.github.mikephil.charting.utils

class MPPointF(var x: Float, var y: Float)
