/*
 * Exercises product search opened from the dashboard: a typed query, the stores that hold a result
 * with their prices and stock, and the barcode scanner. openSearch starts each test from a single
 * saved account and returns the search screen. search fills the box and fires the keyboard's
 * search action, and rows reads each visible list row as its texts. No camera is found under
 * Robolectric, so the scanner test builds a barcode frame in frameOf and hands it to a
 * BarcodeProcessor bound to the scanner's model.
 */
package pt.dorririx.zsbmsmobile.dashboard.productsearch

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.camera.core.ImageProxy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pt.dorririx.zsbmsmobile.AppTest
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.barcodedetection.BarcodeProcessor
import pt.dorririx.zsbmsmobile.barcodedetection.camera.WorkflowModel
import pt.dorririx.zsbmsmobile.dashboard.BarcodeScannerActivity
import pt.dorririx.zsbmsmobile.dao
import pt.dorririx.zsbmsmobile.enterDashboard
import pt.dorririx.zsbmsmobile.followNextActivity
import pt.dorririx.zsbmsmobile.onWorker
import pt.dorririx.zsbmsmobile.returnResult
import pt.dorririx.zsbmsmobile.saveAccount
import pt.dorririx.zsbmsmobile.visibleTexts
import pt.dorririx.zsbmsmobile.waitFor

/** Job 9: product search from the dashboard's button, its details per store, and the barcode scanner. */
@RunWith(RobolectricTestRunner::class)
class ProductSearchTest : AppTest() {

    private fun openSearch(): Activity {
        // The app's database object outlives a test in this JVM: each test starts with its one account.
        onWorker { dao().deleteAllFromUserAccounts() }
        saveAccount()
        val main = enterDashboard()
        main.findViewById<View>(R.id.btnConsultarProdutos)!!.performClick()
        // Fails unless the dashboard's button started ProductSearchActivity.
        return followNextActivity(main).also { assertEquals(ProductSearchActivity::class.java, it.javaClass) }
    }

    private fun search(screen: Activity, query: String) {
        // onEditorAction with IME_ACTION_SEARCH runs the query as the keyboard's search key would.
        screen.findViewById<EditText>(R.id.searchView)!!.apply { setText(query); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    /** The texts of each row that [list] shows. */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }

    @Test
    fun typedQueryListsMatchingProductsAndEmptyIsRefused() {
        val screen = openSearch()
        // A query of only spaces must be refused with the insert_search message rather than
        // searched.
        search(screen, "  ")
        val refusal = screen.getString(R.string.insert_search)
        assertTrue(waitFor(3) { refusal in visibleTexts(screen.window.decorView) })

        // "caf" is in Café's name and in Galão's reference, CAF002.
        search(screen, "caf")
        val list = screen.findViewById<RecyclerView>(R.id.productSearchRecycler)!!
        // Results arrive asynchronously, so the list is polled until both rows are laid out. Each
        // row shows its code, then its name.
        assertTrue(waitFor { list.childCount == 2 })
        assertEquals(listOf(listOf("101", "Café"), listOf("102", "Galão")), rows(list))
    }

    @Test
    fun resultOpensStoresThatHoldItAndAStoreShowsPricesAndStock() {
        val screen = openSearch()
        search(screen, "101")
        val list = screen.findViewById<RecyclerView>(R.id.productSearchRecycler)!!
        assertTrue(waitFor { list.childCount == 1 })
        list.getChildAt(0).performClick()
        val details = followNextActivity(screen)
        assertEquals(ProductSearchDetailsActivity::class.java, details.javaClass)
        val stores = details.findViewById<RecyclerView>(R.id.productSearchRecycler)!!
        assertTrue(waitFor { stores.childCount == 2 })
        assertEquals(listOf(listOf("1", "Loja Centro"), listOf("2", "Loja Praia")), rows(stores))

        stores.getChildAt(1).performClick()
        // Looked up afresh on every call, since the holder at position 1 can be rebound while its
        // details load.
        fun shown(id: Int) = stores.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(id).text.toString()
        // The details fill in after loading; an empty stock text means they have not arrived yet.
        assertTrue(waitFor { shown(R.id.stocksTV).isNotEmpty() })
        // Loja Praia: stock of its warehouses 400; sales 1.8 + 7.2 + 1.8; last and usual cost; price 0.90, 0.90 / 1.23 without VAT.
        assertEquals(
            listOf("400.00", "10.80", "0.17", "0.15", "0.73", "0.90"),
            listOf(R.id.stocksTV, R.id.vendasTV, R.id.textViewLastPP, R.id.textViewPCompra, R.id.pvpSemIva1TV, R.id.pvp1TV).map(::shown)
        )
    }

    @Test
    fun scannedBarcodeClosesScannerAndIsSearched() {
        val screen = openSearch()
        val app = RuntimeEnvironment.getApplication()
        // The camera feature and permission are granted so that the scanner opens rather than
        // refusing.
        shadowOf(app.packageManager).setSystemFeature("android.hardware.camera.any", true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        screen.findViewById<View>(R.id.buttonScanBarCode)!!.performClick()
        val scanner = followNextActivity(screen) as BarcodeScannerActivity

        // The scanner detects; CameraX finds no camera here, so its analyzer is handed the frame directly.
        val model = ViewModelProvider(scanner)[WorkflowModel::class.java]
        // The frame is fed only once the scanner's model reports DETECTING.
        assertTrue(waitFor(5) { model.workflowState.value == WorkflowModel.WorkflowState.DETECTING })
        // The processor shares the scanner's WorkflowModel, so its detection finishes the scanner,
        // which the next wait checks.
        BarcodeProcessor(scanner.findViewById(R.id.cameraOverlay)!!, model).apply {
            start()
            analyze(frameOf("5449000000996"))
        }
        assertTrue(waitFor(5) { scanner.isFinishing })
        returnResult(screen, scanner)

        val list = screen.findViewById<RecyclerView>(R.id.productSearchRecycler)!!
        assertTrue(waitFor { list.childCount == 1 })
        // After the result returns, the scanned code is in the search box and its single match is
        // listed.
        assertEquals(listOf(listOf("201", "Coca-Cola 33cl")), rows(list))
        assertEquals("5449000000996", screen.findViewById<EditText>(R.id.searchView)!!.text.toString())
    }

    /**
     * A camera frame as CameraX hands it to an analyzer from a phone held upright: on its side, so
     * the bars lie across; plane 0 holds the luminance, its rows padded past the width, the last one not.
     */
    private fun frameOf(code: String): ImageProxy {
        // Width 300 and height 120 in BitMatrix terms, so the bars run up and down.
        val code = MultiFormatWriter().encode(code, BarcodeFormat.EAN_13, 300, 120)
        // A 90 degree turn: the new matrix is 120 wide and 300 high. Pixel (x, y) takes the code's
        // column y, row 119 - x, so (0, 0) comes from (0, 119).
        val bars = BitMatrix(code.height, code.width).apply {
            for (y in 0 until height) for (x in 0 until width) if (code.get(y, width - 1 - x)) set(x, y)
        }
        val stride = bars.width + 32
        // Rows are 120 + 32 = 152 bytes apart, but the last row holds only its 120 pixels: 152 *
        // 299 + 120 = 45568 bytes.
        val luminance = ByteArray(stride * (bars.height - 1) + bars.width) { i ->
            val x = i % stride
            // Bars are black (0); gaps and padding are white (255, which as a signed byte is -1).
            if (x < bars.width && bars.get(x, i / stride)) 0 else 255.toByte()
        }
        val plane = object : ImageProxy.PlaneProxy {
            override fun getRowStride() = stride
            override fun getPixelStride() = 1
            // Wrapping anew on each call gives every reader a buffer positioned at 0.
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(luminance)
        }
        return object : ImageProxy {
            override fun close() {}
            override fun getCropRect() = Rect(0, 0, bars.width, bars.height)
            override fun setCropRect(rect: Rect?) {}
            /**
             * Only the luminance plane is supplied under the YUV_420_888 format.
             */
            override fun getFormat() = android.graphics.ImageFormat.YUV_420_888
            override fun getHeight() = bars.height
            override fun getWidth() = bars.width
            override fun getPlanes() = arrayOf<ImageProxy.PlaneProxy>(plane)
            override fun getImageInfo() = throw UnsupportedOperationException()
            override fun getImage() = null
        }
    }
}
