/*
 * Wraps BarcodeScannerActivity as an activity-result contract. Launching it takes no input. The
 * result is the scanned text, or null when the scan did not complete with text.
 */
package pt.dorririx.zsbmsmobile.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import pt.dorririx.zsbmsmobile.dashboard.BarcodeScannerActivity

class ScanCodeContract : ActivityResultContract<Void?, String?>() {
    override fun createIntent(context: Context, input: Void?): Intent {
        return Intent(context, BarcodeScannerActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        // A non-OK code, a missing intent or an absent extra all give null, so callers can treat
        // null as no scan.
        return if (resultCode != Activity.RESULT_OK || intent == null || !intent.hasExtra(
                EXTRA_BARCODE_SCAN_RESULT
            )
        ) {
            null
        } else {
            intent.getStringExtra(EXTRA_BARCODE_SCAN_RESULT)
        }
    }

    companion object {
        const val EXTRA_BARCODE_SCAN_RESULT = "SCAN_RESULT"
    }
}
