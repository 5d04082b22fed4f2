package pt.dorririx.zsbmsmobile.barcodedetection

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import pt.dorririx.zsbmsmobile.barcodedetection.camera.DetectedBarcode
import pt.dorririx.zsbmsmobile.barcodedetection.camera.WorkflowModel

/**
 * Decodes the luminance (Y) plane of each camera frame with zxing and hands the first code found
 * to the workflow model. Frames are only looked at between start() and that first code. The
 * overlay draws nothing of the detection.
 */
class BarcodeProcessor(private val graphicOverlay: GraphicOverlay, private val workflowModel: WorkflowModel) :
    ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader()

    @Volatile
    private var running = false

    fun start() {
        running = true
    }

    override fun analyze(image: ImageProxy) {
        try {
            if (!running) return
            val plane = image.planes[0]
            val buffer = plane.buffer.apply { rewind() }
            val data = ByteArray(buffer.remaining()).also { buffer.get(it) }
            val source = PlanarYUVLuminanceSource(
                data, plane.rowStride, image.height, 0, 0, image.width, image.height, false
            )
            val result = try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: ReaderException) {
                // A phone held upright hands the frame on its side: the bars are tried turned a quarter.
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source.turned())))
            }
            running = false
            workflowModel.setWorkflowState(WorkflowModel.WorkflowState.DETECTED)
            workflowModel.setDetectedBarcode(DetectedBarcode(result.text))
        } catch (e: ReaderException) {
            // No code in this frame: the next one is tried.
        } finally {
            reader.reset()
            image.close()
        }
    }

    private fun LuminanceSource.turned(): LuminanceSource {
        val pixels = matrix
        val turned = ByteArray(pixels.size)
        for (y in 0 until height) for (x in 0 until width) turned[x * height + (height - 1 - y)] = pixels[y * width + x]
        return PlanarYUVLuminanceSource(turned, height, width, 0, 0, height, width, false)
    }
}
