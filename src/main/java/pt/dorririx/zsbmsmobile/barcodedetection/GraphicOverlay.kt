package pt.dorririx.zsbmsmobile.barcodedetection

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The view laid over the camera preview. It draws nothing of its own; it takes the taps on the
 * preview and is handed to the [BarcodeProcessor].
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
