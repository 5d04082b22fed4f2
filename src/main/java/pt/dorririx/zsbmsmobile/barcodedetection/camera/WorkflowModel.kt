package pt.dorririx.zsbmsmobile.barcodedetection.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * A barcode found in a camera frame; rawValue is the decoded text.
 */
class DetectedBarcode(val rawValue: String?)

/**
 * The scanner's state and its result. Values are posted, as they also come from the analysis
 * thread.
 */
class WorkflowModel : ViewModel() {

    enum class WorkflowState {
        NOT_STARTED, DETECTING, CONFIRMING, SEARCHING, DETECTED, SEARCHED
    }

    private val _workflowState = MutableLiveData<WorkflowState?>()
    val workflowState: LiveData<WorkflowState?> = _workflowState

    private val _detectedBarcode = MutableLiveData<DetectedBarcode?>()
    val detectedBarcode: LiveData<DetectedBarcode?> = _detectedBarcode

    private var cameraLive = false

    fun setWorkflowState(state: WorkflowState) = _workflowState.postValue(state)

    fun setDetectedBarcode(barcode: DetectedBarcode) = _detectedBarcode.postValue(barcode)

    fun markCameraLive() {
        cameraLive = true
    }

    fun markCameraFrozen() {
        cameraLive = false
    }

    fun isCameraLive() = cameraLive
}
