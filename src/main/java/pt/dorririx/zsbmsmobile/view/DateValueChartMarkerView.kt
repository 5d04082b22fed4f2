/*
 * Shows a tooltip for date/value line charts: the date picked from dataset by the entry's x index,
 * then a localized total label with the y value formatted by CurrencyFormatter. The chart calls
 * refreshContent first, then asks getOffsetForDrawingAtPoint where to draw the marker, shifting it
 * inward near either screen edge.
 */
package pt.dorririx.zsbmsmobile.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.utils.CurrencyFormatter

@SuppressLint("ViewConstructor")
class DateValueChartMarkerView(
    context: Context,
    layoutResource: Int,
    private val currency: String,
    private val dataset:  List<String>

) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(
        e: Entry,
        highlight: Highlight
    ) {

        // x is truncated to an index, and an index outside dataset gives an empty date line
        // instead of throwing.
        val date = dataset.getOrNull(e.x.toInt()) ?: ""

        val value = CurrencyFormatter(currency).getFormattedValue(e.y)

        tvContent.text = "${date}\n${context.getString(R.string.total)}: ${value}"

        // Measures the view after the text changes, so getOffsetForDrawingAtPoint sees the current
        // width.
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        // Centres the marker vertically on the touched point.
        val dY = (-height / 2).toFloat()
        val dm = DisplayMetrics()
        val activity = context as Activity
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val widthPixels = dm.widthPixels

        // Shift the marker sideways when it would run past either edge of the screen
        val dX: Float
        if (posX + width >= widthPixels) {
            val lateralOffset = (widthPixels - width - posX);
            dX = (-width / 2 + lateralOffset / 2);
        } else if (posX - width - 32 * dm.density < 0)
        {
            // With width 200, density 2 (64 px margin) and posX 50: offset 214, dX = -100 + 107 =
            // 7, so the left edge lands at 57.
            val lateralOffset = (width + 32 * dm.density - posX);
            dX = (-width / 2 + lateralOffset / 2);
        } else {
            dX = (-width / 2).toFloat();
        }

        return MPPointF(dX, dY)
    }
}
