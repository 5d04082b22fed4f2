package pt.dorririx.zsbmsmobile.view

import android.content.Context
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that moves with the device: while its sensor listener is registered, the tilt read from
 * the gravity sensor (or the accelerometer) shifts the drawing by up to [MAX_SHIFT_DP].
 */
class ParallaxView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs),
    SensorEventListener {

    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null
    // The first reading after registering is the rest position; the shift follows the tilt from it.
    private var baseX = Float.NaN
    private var baseY = 0f
    private var shiftX = 0f
    private var shiftY = 0f

    private val maxShift get() = MAX_SHIFT_DP * resources.displayMetrics.density

    fun init() {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
            ?: sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    fun registerSensorListener() {
        baseX = Float.NaN
        sensor?.let { sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_UI) }
    }

    fun unregisterSensorListener() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (baseX.isNaN()) {
            baseX = event.values[0]
            baseY = event.values[1]
        }
        // Tilting the device moves the drawing the other way, as if it lay further back.
        shiftX = -((event.values[0] - baseX) / SensorManager.GRAVITY_EARTH).coerceIn(-1f, 1f) * maxShift
        shiftY = ((event.values[1] - baseY) / SensorManager.GRAVITY_EARTH).coerceIn(-1f, 1f) * maxShift
        invalidate()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        if (width > 0 && height > 0) {
            // Slightly enlarged, so the shifted drawing still covers the edges.
            canvas.scale(1 + 2 * maxShift / width, 1 + 2 * maxShift / height, width / 2f, height / 2f)
        }
        canvas.translate(shiftX, shiftY)
        super.onDraw(canvas)
        canvas.restore()
    }

    private companion object {
        const val MAX_SHIFT_DP = 12f
    }
}
