// Stand-in for MPAndroidChart's PieChart (the library is not served by a registry here): a ring of
// plain slices sized by the entries' values, each with its value text (and its label if entry
// labels are drawn), the hole filled with the hole colour, the legend of the labels below, and the
// tapped slice's marker.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.min
import kotlin.math.sin

class PieChart(context: Context, attrs: AttributeSet?) : Chart<PieData>(context, attrs) {

    /** Kept only: the stand-in's slices are not turned by touch. */
    var isRotationEnabled = true
    private var drawEntryLabels = true
    private var entryLabelColor = Color.WHITE
    private var entryLabelTypeface: Typeface? = null
    private var holeColor = Color.WHITE

    // The geometry of the last drawing.
    private val center = PointF()
    private var radius = 0f
    private val holeRatio = 0.5f

    fun setDrawEntryLabels(enabled: Boolean) {
        drawEntryLabels = enabled
        invalidate()
    }

    fun setEntryLabelColor(color: Int) {
        entryLabelColor = color
        invalidate()
    }

    fun setEntryLabelTypeface(typeface: Typeface) {
        entryLabelTypeface = typeface
        invalidate()
    }

    fun setHoleColor(color: Int) {
        holeColor = color
        invalidate()
    }

    private fun total(data: PieData) = data.dataSet.entries.sumOf { it.y.toDouble() }.toFloat()

    /** Start angle and sweep of each slice, in degrees clockwise from the top. */
    private fun sweeps(data: PieData): List<Pair<Float, Float>> {
        val total = total(data)
        var start = -90f
        return data.dataSet.entries.map { e ->
            val sweep = if (total > 0f) 360f * e.y / total else 0f
            (start to sweep).also { start += sweep }
        }
    }

    private fun pointAt(angle: Float, distance: Float): PointF {
        val radians = Math.toRadians(angle.toDouble())
        return PointF(center.x + distance * cos(radians).toFloat(), center.y + distance * sin(radians).toFloat())
    }

    override fun drawData(canvas: Canvas, data: PieData, area: RectF) {
        val set = data.dataSet
        center.set(area.centerX(), area.centerY())
        radius = min(area.width(), area.height()) / 2 - dp(6f)
        if (radius <= 0f || total(data) <= 0f) return
        val gap = Math.toDegrees((dp(set.sliceSpace) / radius).toDouble()).toFloat()
        val selected = highlighted?.x?.toInt()
        sweeps(data).forEachIndexed { i, (start, sweep) ->
            val outer = if (i == selected) radius + dp(5f) else radius
            val inner = radius * holeRatio
            val space = if (sweep > gap) gap else 0f
            val path = Path()
            path.arcTo(RectF(center.x - outer, center.y - outer, center.x + outer, center.y + outer), start + space / 2, sweep - space)
            path.arcTo(RectF(center.x - inner, center.y - inner, center.x + inner, center.y + inner), start + sweep - space / 2, -(sweep - space))
            path.close()
            paint.color = set.getColor(i)
            canvas.drawPath(path, paint)
        }
        // Only the hole is filled here; the library's PieChart also draws a translucent circle
        // around the hole by default.
        paint.color = holeColor
        canvas.drawCircle(center.x, center.y, radius * holeRatio, paint)

        sweeps(data).forEachIndexed { i, (start, sweep) ->
            val e = set.entries[i]
            val at = pointAt(start + sweep / 2, radius * (1 + holeRatio) / 2)
            useValueText(set)
            if (set.isDrawValuesEnabled) canvas.drawText(valueText(set, e), at.x, at.y, textPaint)
            if (drawEntryLabels) {
                val below = at.y + textPaint.fontSpacing
                // Entry labels take the data set's value text size here; the library's PieChart
                // sizes them by its own entry label text size.
                useText(set.valueTextSize, entryLabelColor, Paint.Align.CENTER, entryLabelTypeface)
                canvas.drawText(e.label, at.x, below, textPaint)
            }
        }
    }

    override fun highlightAt(data: PieData, x: Float, y: Float): Highlight? {
        val distance = hypot(x - center.x, y - center.y)
        if (distance < radius * holeRatio || distance > radius + dp(5f)) return null
        val angle = Math.toDegrees(atan2((y - center.y).toDouble(), (x - center.x).toDouble())).toFloat()
        val fromTop = (angle + 90f + 360f) % 360f
        val index = sweeps(data).indexOfFirst { (start, sweep) -> fromTop >= start + 90f && fromTop < start + 90f + sweep }
        if (index < 0) return null
        return Highlight(index.toFloat(), data.dataSet.entries[index].y)
    }

    override fun entryFor(data: PieData, h: Highlight): Entry? = data.dataSet.entries.getOrNull(h.x.toInt())

    override fun markerPoint(data: PieData, h: Highlight): MPPointF {
        val (start, sweep) = sweeps(data)[h.x.toInt()]
        val at = pointAt(start + sweep / 2, radius * (1 + holeRatio) / 2)
        return MPPointF(at.x, at.y)
    }

    override fun legendItems(data: PieData): List<Pair<Int, String>> =
        data.dataSet.entries.mapIndexed { i, e -> data.dataSet.getColor(i) to e.label }
}
