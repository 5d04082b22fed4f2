// Stand-in for MPAndroidChart's Chart (the library is not served by a registry here): the base of
// BarChart and PieChart. It keeps the data it is given and draws it, with the legend, the
// description and the marker of the selected value; a tap selects the value under it and tells the
// OnChartValueSelectedListener.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.DataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.ViewPortHandler

abstract class Chart<T : ChartData<*>>(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** Setting data (or clear()) drops the selection and redraws. */
    var data: T? = null
        set(value) {
            field = value
            highlighted = null
            invalidate()
        }
    val legend = Legend()
    var description: Description? = Description()
    var marker: MarkerView? = null
    var isTouchEnabled = true
    var onChartValueSelectedListener: OnChartValueSelectedListener? = null

    protected val viewPortHandler = ViewPortHandler()
    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    protected var highlighted: Highlight? = null
        private set
    private var noDataText = "No chart data available."
    private var noDataTextColor = Color.BLACK

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
        invalidate()
    }

    /** Drops the data; the chart shows the no-data text. */
    fun clear() {
        data = null
    }

    /** Selects the value (null: none) and redraws; the listener is not called. */
    fun highlightValue(h: Highlight?) {
        highlighted = h
        invalidate()
    }

    /** The stand-in does not animate: the chart is drawn whole at once. */
    fun animateX(durationMillis: Int) = invalidate()

    /** The stand-in does not animate: the chart is drawn whole at once. */
    fun animateY(durationMillis: Int) = invalidate()

    /** Draws the data in the area (the view port's content rect). */
    protected abstract fun drawData(canvas: Canvas, data: T, area: RectF)

    /** The value drawn at a point of the last drawing, or null. */
    protected abstract fun highlightAt(data: T, x: Float, y: Float): Highlight?

    protected abstract fun entryFor(data: T, h: Highlight): Entry?

    /** Where the marker of a selected value points, in the last drawing. */
    protected abstract fun markerPoint(data: T, h: Highlight): MPPointF

    /** The legend's items: colour and label. */
    protected abstract fun legendItems(data: T): List<Pair<Int, String>>

    override fun onDraw(canvas: Canvas) {
        val data = data
        if (data == null || data.dataSet.entries.isEmpty()) {
            useText(12f, noDataTextColor, Paint.Align.CENTER)
            canvas.drawText(noDataText, width / 2f, height / 2f, textPaint)
            return
        }
        val area = viewPortHandler.contentRect
        val margin = dp(8f)
        area.set(paddingLeft + margin, paddingTop + margin, width - paddingRight - margin, height - paddingBottom - margin)
        description?.text?.takeIf { it.isNotEmpty() }?.let {
            useText(8f, Color.BLACK, Paint.Align.RIGHT)
            canvas.drawText(it, area.right, area.bottom - textPaint.descent(), textPaint)
            area.bottom -= textPaint.fontSpacing
        }
        if (legend.isEnabled) area.bottom -= drawLegend(canvas, legendItems(data), area)
        drawData(canvas, data, area)
        val h = highlighted ?: return
        val marker = marker ?: return
        val entry = entryFor(data, h) ?: return
        marker.refreshContent(entry, h)
        val point = markerPoint(data, h)
        marker.draw(canvas, point.x, point.y)
    }

    /** Draws the items in lines at the bottom of the area; returns the height taken. */
    private fun drawLegend(canvas: Canvas, items: List<Pair<Int, String>>, area: RectF): Float {
        useText(11f, legend.textColor, Paint.Align.LEFT)
        val square = textPaint.textSize * 0.8f
        val gap = dp(6f)
        val lines = mutableListOf(mutableListOf<Pair<Int, String>>())
        var lineWidth = 0f
        for (item in items.filter { it.second.isNotEmpty() }) {
            val itemWidth = square + gap + textPaint.measureText(item.second) + 2 * gap
            if (legend.isWordWrapEnabled && lineWidth > 0 && lineWidth + itemWidth > area.width()) {
                lines.add(mutableListOf())
                lineWidth = 0f
            }
            lines.last().add(item)
            lineWidth += itemWidth
        }
        if (lines.first().isEmpty()) return 0f
        val lineHeight = textPaint.fontSpacing
        var baseline = area.bottom - (lines.size - 1) * lineHeight - textPaint.descent()
        canvas.save()
        canvas.clipRect(area.left, area.top, area.right, area.bottom)
        for (line in lines) {
            var x = area.left
            for ((color, label) in line) {
                paint.color = color
                paint.style = Paint.Style.FILL
                canvas.drawRect(x, baseline - square, x + square, baseline, paint)
                x += square + gap
                canvas.drawText(label, x, baseline, textPaint)
                x += textPaint.measureText(label) + 2 * gap
            }
            baseline += lineHeight
        }
        canvas.restore()
        return lines.size * lineHeight + dp(4f)
    }

    /** Sets textPaint up: size in sp, colour, alignment and typeface. */
    protected fun useText(sizeSp: Float, color: Int, align: Paint.Align, typeface: Typeface? = null) {
        textPaint.reset()
        textPaint.isAntiAlias = true
        textPaint.textSize = sp(sizeSp)
        textPaint.color = color
        textPaint.textAlign = align
        textPaint.typeface = typeface
    }

    /** Sets textPaint up for the value texts of the data set. */
    protected fun useValueText(dataSet: DataSet<*>) =
        useText(dataSet.valueTextSize, dataSet.valueTextColor, Paint.Align.CENTER, dataSet.valueTypeface)

    @Suppress("DEPRECATION")
    protected fun valueText(dataSet: DataSet<*>, entry: Entry): String =
        dataSet.valueFormatter.getFormattedValue(entry.y, entry, 0, viewPortHandler)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val data = data
        if (!isTouchEnabled || data == null) return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val h = highlightAt(data, event.x, event.y)
            val entry = h?.let { entryFor(data, it) }
            highlightValue(if (entry != null) h else null)
            if (entry != null) {
                onChartValueSelectedListener?.onValueSelected(entry, h)
            } else {
                onChartValueSelectedListener?.onNothingSelected()
            }
            performClick()
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    protected fun dp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    protected fun sp(value: Float) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
}
