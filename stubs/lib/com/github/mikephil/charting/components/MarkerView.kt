// Stand-in for MPAndroidChart's MarkerView: a view inflated from the layout given, which a chart
// draws at its selected value after refreshContent has filled it in.
package com.github.mikephil.charting.components

import android.content.Context
import android.graphics.Canvas
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF

open class MarkerView(context: Context, layoutResource: Int) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(layoutResource, this)
    }

    /** Subclasses fill the views in for the entry, then call this to measure and lay them out. */
    open fun refreshContent(e: Entry, highlight: Highlight) {
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(unspecified, unspecified)
        layout(0, 0, measuredWidth, measuredHeight)
    }

    /** Where the marker's top left corner goes, from the point drawn at: centred above it. */
    open fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF =
        MPPointF(-width / 2f, -height.toFloat())

    /** Draws the marker on a chart's canvas at the given point, moved by its offset. */
    fun draw(canvas: Canvas, posX: Float, posY: Float) {
        val offset = getOffsetForDrawingAtPoint(posX, posY)
        canvas.save()
        canvas.translate(posX + offset.x, posY + offset.y)
        draw(canvas)
        canvas.restore()
    }
}
