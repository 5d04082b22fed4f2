/*
 * Shows a back-camera preview, passes frames to a BarcodeProcessor, and returns the raw value of
 * the first detected barcode to the caller as an OK result. Control runs through WorkflowModel.
 * onResume requests DETECTING, and the workflowState observer starts or stops the preview
 * according to the state. The detectedBarcode observer then sets the result and finishes the
 * activity. currentWorkflowState holds the last state handled, so repeated emissions of the same
 * state are ignored. Frame analysis runs on a single-thread executor, which is shut down in
 * onDestroy.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.OnClickListener
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import java.util.concurrent.Executors
import pt.dorririx.zsbmsmobile.barcodedetection.BarcodeProcessor
import pt.dorririx.zsbmsmobile.barcodedetection.camera.WorkflowModel
import pt.dorririx.zsbmsmobile.databinding.ActivityBarcodeScannerBinding

class BarcodeScannerActivity : AppCompatActivity(), OnClickListener {

    private lateinit var binding: ActivityBarcodeScannerBinding
    private val viewModel: WorkflowModel by viewModels()
    /**
     * Reset to NOT_STARTED on pause and resume, so the next emitted state is handled even if it
     * equals the one handled before.
     */
    private var currentWorkflowState: WorkflowModel.WorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
    /**
     * A single thread means frames are analysed one at a time and off the main thread.
     */
    private val cameraExecutor = Executors.newSingleThreadExecutor()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cameraOverlay.setOnClickListener(this)
        binding.includedBar.apply {
            closeButton.setOnClickListener(this@BarcodeScannerActivity)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor =
            ContextCompat.getColor(this, pt.dorririx.zsbmsmobile.R.color.black)

        setUpViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Clears the live mark first, so that startCameraPreview, reached through the DETECTING
        // state, passes its isCameraLive check and binds the camera again.
        viewModel.markCameraFrozen()
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
        viewModel.setWorkflowState(WorkflowModel.WorkflowState.DETECTING)
    }

    override fun onPause() {
        currentWorkflowState = WorkflowModel.WorkflowState.NOT_STARTED
        stopCameraPreview()
        super.onPause()
    }

    override fun onDestroy() {
        cameraExecutor.shutdown()
        super.onDestroy()
    }

    private fun setUpViewModel() {
        viewModel.workflowState.observe(
            this
        ) { workflowState ->
            if (workflowState == null || currentWorkflowState == workflowState) {
                return@observe
            }
            currentWorkflowState = workflowState
            Log.d("TAG", "Current workflow state: ${currentWorkflowState.name}")

            when (currentWorkflowState) {
                WorkflowModel.WorkflowState.DETECTING, WorkflowModel.WorkflowState.CONFIRMING -> {
                    startCameraPreview()
                }
                WorkflowModel.WorkflowState.SEARCHING, WorkflowModel.WorkflowState.DETECTED, WorkflowModel.WorkflowState.SEARCHED -> {
                    stopCameraPreview()
                }
                WorkflowModel.WorkflowState.NOT_STARTED -> {

                }
            }
        }
        // A null barcode is ignored. Otherwise the value is put under the SCAN_RESULT key, which
        // must match ScanCodeContract.EXTRA_BARCODE_SCAN_RESULT, or the caller receives null.
        viewModel.detectedBarcode.observe(
            this
        ) { barcode ->
            if (barcode == null) {

                return@observe
            }

            val returnIntent = Intent()
            returnIntent.putExtra(
                "SCAN_RESULT",
                barcode.rawValue
            )
            setResult(RESULT_OK, returnIntent)
            finish()

        }
    }

    private fun startCameraPreview() {
        // The live mark keeps startCamera from running twice when DETECTING and CONFIRMING follow
        // each other.
        if (!viewModel.isCameraLive()) {
            viewModel.markCameraLive()
            startCamera()
        }
    }

    /**
     * Only changes the view model's mark; it does not unbind the camera use cases.
     */
    private fun stopCameraPreview() {
        if (viewModel.isCameraLive()) {
            viewModel.markCameraFrozen()
        }
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // The listener runs on the main executor once the provider future completes, so the
        // binding views are touched on the UI thread.
        cameraProviderFuture.addListener({
            try {
                val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

                    val preview = Preview.Builder().build().apply {
                        setSurfaceProvider(binding.cameraPreview.surfaceProvider)
                    }

                    val graphicOverlay = binding.cameraOverlay
                    val barcodeProcessor =
                        BarcodeProcessor(graphicOverlay, viewModel)

                    val imageAnalysis = ImageAnalysis.Builder().build()
                    imageAnalysis.setAnalyzer(cameraExecutor, barcodeProcessor)
                    var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
                    // Drops any earlier binding before the preview and analysis use cases are
                    // bound to this activity's lifecycle.
                    cameraProvider.unbindAll()
                    cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageAnalysis
                    )
                    barcodeProcessor.start()
            } catch (e: Exception) {

                // A failure while getting the provider or binding clears the live mark, so a later
                // DETECTING or CONFIRMING state can try startCamera again.
                stopCameraPreview()
            }
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Only the close_button id finishes the activity. Finishing this way sets no result, so
     * ScanCodeContract returns null.
     */
    override fun onClick(v: View) {
        if (v.id == pt.dorririx.zsbmsmobile.R.id.close_button) {
            finishAfterTransition()
        }
    }
}
