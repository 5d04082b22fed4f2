/*
 * Shows a tooltip bubble on MPAndroidChart charts: a pie slice's label, or any other entry's y
 * value formatted with the currency suffix. The chart calls refreshContent to fill the text, then
 * asks getOffsetForDrawingAtPoint where to draw it relative to the touched point.
 */
package pt.dorririx.zsbmsmobile.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.utils.Utils

@SuppressLint("ViewConstructor")
class ChartMarkerView(
    context: Context,
    layoutResource: Int,
    private val currency: String
) : MarkerView(context, layoutResource) {

    private val tvContent: TextView = findViewById(R.id.tvContent)

    @SuppressLint("SetTextI18n")
    override fun refreshContent(
        e: Entry,
        highlight: Highlight
    ) {
        if (e is PieEntry) {
            tvContent.text = e.label
        } else {
            val balance = Utils.numberFormat(e.y)
            tvContent.text = "${balance}$currency"
        }
        // The base call measures and lays out the view after the text is set, so width and height
        // match the new text when the offset is computed.
        super.refreshContent(e, highlight)
    }

    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val dY = (-height / 2).toFloat()
        val dm = DisplayMetrics()
        // Requires the view to be built with an Activity context; any other context throws
        // ClassCastException.
        val activity = context as Activity
        activity.windowManager.defaultDisplay.getMetrics(dm)
        val widthPixels = dm.widthPixels

        // Shift the marker left when it would run past the right edge of the screen
        val dX: Float = when {
            // With screen width 1080, width 200 and posX 1000: -100 + (1080 - 200 - 1000) / 2 =
            // -160, so the marker spans 840 to 1040.
            posX + width >= widthPixels -> -width / 2 + (widthPixels - width - posX) / 2

            posX - width - 32 * dm.density < 0 -> (-width / 2).toFloat()

            else -> (-width / 2).toFloat()
        }

        return MPPointF(dX, dY)
    }
}
