// Stand-in for MPAndroidChart's BarChart (the library is not served by a registry here): plain bars
// of the entries' heights at their x positions, the value texts above them, the x labels from the
// x axis's formatter, the value scale of the left and right axes, and the tapped bar's marker.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import java.text.DecimalFormat
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

class BarChart(context: Context, attrs: AttributeSet?) : Chart<BarData>(context, attrs) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    private var drawBarShadow = false
    private var fitBars = false

    // The scale of the last drawing: value ranges and the plot area they span.
    private val plot = RectF()
    private var xFrom = 0f
    private var xTo = 1f
    private var yFrom = 0f
    private var yTo = 1f
    private var yStep = 1f
    private val barWidth = 0.85f
    private val axisFormat = DecimalFormat("#,##0.##")

    fun setDrawBarShadow(enabled: Boolean) {
        drawBarShadow = enabled
        invalidate()
    }

    /** Fits the x range to whole bars (otherwise the outer bars are cut at their middle). */
    fun setFitBars(enabled: Boolean) {
        fitBars = enabled
        invalidate()
    }

    private fun px(x: Float) = plot.left + (x - xFrom) / (xTo - xFrom) * plot.width()

    private fun py(y: Float) = plot.bottom - (y - yFrom) / (yTo - yFrom) * plot.height()

    override fun drawData(canvas: Canvas, data: BarData, area: RectF) {
        // Only the one set in data.dataSet is drawn; the library's BarChart draws every data set
        // its BarData holds.
        val set = data.dataSet
        val entries = set.entries
        scaleY(entries.minOf { it.y }, entries.maxOf { it.y })
        val pad = if (fitBars) barWidth / 2 else 0f
        xFrom = entries.minOf { it.x } - pad
        xTo = max(entries.maxOf { it.x } + pad, xFrom + barWidth)

        useText(10f, axisLeft.textColor, Paint.Align.RIGHT)
        val lineHeight = textPaint.fontSpacing
        val ticks = yTicks()
        val tickWidth = ticks.maxOf { textPaint.measureText(axisFormat.format(it)) } + dp(4f)
        useValueText(set)
        val valueHeight = if (set.isDrawValuesEnabled) textPaint.fontSpacing else 0f
        val labelsAtTop = xAxis.position == XAxis.XAxisPosition.TOP
        plot.set(
            area.left + if (axisLeft.drawLabels) tickWidth else 0f,
            area.top + valueHeight + if (labelsAtTop) lineHeight else 0f,
            area.right - if (axisRight.drawLabels) tickWidth else 0f,
            area.bottom - if (labelsAtTop) 0f else lineHeight
        )

        drawYAxis(canvas, axisLeft, ticks, plot.left, Paint.Align.RIGHT)
        drawYAxis(canvas, axisRight, ticks, plot.right, Paint.Align.LEFT)
        drawXAxis(canvas, if (labelsAtTop) plot.top - textPaint.descent() - dp(2f) else plot.bottom + lineHeight)

        canvas.save()
        canvas.clipRect(plot.left, area.top, plot.right, area.bottom)
        entries.forEachIndexed { i, e ->
            val left = px(e.x - barWidth / 2)
            val right = px(e.x + barWidth / 2)
            if (drawBarShadow) {
                paint.color = Color.argb(30, 0, 0, 0)
                canvas.drawRect(left, plot.top, right, plot.bottom, paint)
            }
            paint.color = set.getColor(i)
            canvas.drawRect(left, py(max(e.y, 0f)), right, py(min(e.y, 0f)), paint)
            if (highlighted?.x == e.x) {
                paint.color = Color.argb(80, 0, 0, 0)
                canvas.drawRect(left, py(max(e.y, 0f)), right, py(min(e.y, 0f)), paint)
            }
        }
        if (set.isDrawValuesEnabled) {
            useValueText(set)
            for (e in entries) {
                val y = if (e.y >= 0) py(e.y) - dp(2f) else py(e.y) + textPaint.fontSpacing
                canvas.drawText(valueText(set, e), px(e.x), y, textPaint)
            }
        }
        canvas.restore()
    }

    /** Sets the y range to round steps around the values and zero. */
    private fun scaleY(low: Float, high: Float) {
        var from = min(low, 0f)
        val to = max(high, 0f)
        // Extra room is added only below zero, and it comes from axisLeft's spaceBottom, which
        // sets the scale for both axes. The library's YAxis widens each axis's own range by its
        // own spaceBottom and spaceTop percentages.
        if (from < 0) from -= (to - from) * axisLeft.spaceBottom / 100f
        val rough = (to - from) / 5
        val magnitude = if (rough > 0f) 10f.pow(floor(log10(rough))) else 1f
        yStep = magnitude * listOf(1f, 2f, 5f, 10f).first { it * magnitude >= rough }
        yFrom = floor(from / yStep) * yStep
        yTo = max(ceil(to / yStep) * yStep, yFrom + yStep)
    }

    private fun yTicks(): List<Float> = (0..((yTo - yFrom) / yStep + 0.5f).toInt()).map { yFrom + it * yStep }

    private fun drawYAxis(canvas: Canvas, axis: YAxis, ticks: List<Float>, x: Float, align: Paint.Align) {
        paint.color = Color.LTGRAY
        paint.strokeWidth = dp(1f)
        if (axis.drawGridLines) ticks.forEach { canvas.drawLine(plot.left, py(it), plot.right, py(it), paint) }
        if (axis.drawAxisLine) canvas.drawLine(x, plot.top, x, plot.bottom, paint)
        if (!axis.drawLabels) return
        useText(10f, axis.textColor, align)
        val textX = if (align == Paint.Align.RIGHT) x - dp(4f) else x + dp(4f)
        ticks.forEach { canvas.drawText(axisFormat.format(it), textX, py(it) + textPaint.textSize / 3, textPaint) }
    }

    private fun drawXAxis(canvas: Canvas, baseline: Float) {
        paint.color = Color.GRAY
        paint.strokeWidth = dp(1f)
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint)
        useText(10f, xAxis.textColor, Paint.Align.CENTER)
        val positions = generateSequence(ceil(xFrom)) { it + 1f }.takeWhile { it <= xTo }.toList()
        val labels = positions.map { xAxis.valueFormatter?.getFormattedValue(it) ?: axisFormat.format(it) }
        if (labels.isEmpty()) return
        // Labels stand at least `granularity` apart, and further apart when they would overlap.
        val widest = labels.maxOf { textPaint.measureText(it) } + dp(4f)
        val granularity = if (xAxis.isGranularityEnabled) max(ceil(xAxis.granularity).toInt(), 1) else 1
        val fitting = max(1, ceil(widest / (plot.width() / (xTo - xFrom))).toInt())
        val every = max(granularity, fitting)
        positions.forEachIndexed { i, x ->
            if (i % every != 0) return@forEachIndexed
            if (xAxis.drawGridLines) canvas.drawLine(px(x), plot.top, px(x), plot.bottom, paint)
            canvas.drawText(labels[i], px(x), baseline, textPaint)
        }
    }

    override fun highlightAt(data: BarData, x: Float, y: Float): Highlight? {
        if (x < plot.left || x > plot.right) return null
        val value = xFrom + (x - plot.left) / plot.width() * (xTo - xFrom)
        val entry = data.dataSet.entries.firstOrNull { abs(it.x - value) <= barWidth / 2 } ?: return null
        return Highlight(entry.x, entry.y)
    }

    override fun entryFor(data: BarData, h: Highlight): Entry? = data.dataSet.entries.firstOrNull { it.x == h.x }

    override fun markerPoint(data: BarData, h: Highlight) = MPPointF(px(h.x), py(h.y))

    override fun legendItems(data: BarData): List<Pair<Int, String>> = listOf(data.dataSet.getColor(0) to data.dataSet.label)
}
