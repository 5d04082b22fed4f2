/*
 * Lets a logged-in user search products by typed text or a scanned code, and open one result in a
 * details screen. onCreate either logs in again from a saved account id or, when login data
 * already exists, goes straight to setupLayout, which wires up the adapter, the keyboard actions
 * and the scan button. Every search ends in googleSearch, which strips emoji, calls
 * ApiController.freeProductsQuery, and then fills the list or shows the no-data state. The
 * isLoading flag is set by showLoaders and cleared by hideLoaders, and it blocks new searches and
 * scans while a request is pending.
 */
package pt.dorririx.zsbmsmobile.dashboard.productsearch

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import net.fellbaum.jemoji.EmojiManager
import pt.dorririx.zsbmsmobile.BaseActivity
import pt.dorririx.zsbmsmobile.LoginOnBaseInterface
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchValue
import pt.dorririx.zsbmsmobile.contract.ScanCodeContract
import pt.dorririx.zsbmsmobile.databinding.ActivityProductsSearchBinding
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.hideKeyboard
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.snackThis
import pt.dorririx.zsbmsmobile.utils.toastThis

class ProductSearchActivity : BaseActivity() {

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches to recognise the camera request.
         */
        const val KEY_CAMERA_PERMISSION = 110
        /**
         * Extra key under which the tapped item is handed to the details screen.
         */
        const val PRODUCT_TO_SEARCH_EXTRA = "SELECTED_PRODUCTS_FOR_DETAILS"
    }

    private lateinit var binding: ActivityProductsSearchBinding

    private var isLoading = false

    private var productSearchAdapter: ProductSearchAdapter? = null

    /**
     * Registered as a field initializer so that it exists before the activity starts, which the
     * activity result API requires.
     */
    private val scanLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(ScanCodeContract()) { content: String? ->
            binding.searchView.setText(content)
            // The scanned text always replaces the field, even when it is null. A search starts
            // only for non-blank content, and it goes straight to googleSearch without the
            // isLoading check.
            if (!content.isNullOrBlank())
                googleSearch(content)
        }

    // Click Interfaces
    private var itemClickListener = object : ProductSearchAdapter.ItemClickListener {
        override fun onItemClicked(item: ProductSearchValue?) {

            // A null item comes from a tap whose position no longer maps to any data, so nothing
            // opens.
            if (item == null) return

            val intent = Intent(this@ProductSearchActivity, ProductSearchDetailsActivity::class.java)
                    .setAction("ProductSearchDetailsActivity")
                    .setPackage(this@ProductSearchActivity.packageName)

            intent.putExtra(PRODUCT_TO_SEARCH_EXTRA, item)

            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.consultar_produtos))

        binding = ActivityProductsSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.include4.toolbar)

        // With a saved account id but no login data in ApiController, the screen logs in again
        // first. The layout is built only after onLoginOK, and a failed login closes the screen.
        if ((savedInstanceState != null) && savedInstanceState.containsKey("BUNDLE_CURRENT_USER_ID") && ApiController.loginStoreData.isEmpty()) {
            val accountID = savedInstanceState.getLong("BUNDLE_CURRENT_USER_ID")
            showLoaders()
            binding.loadLayout.tvStatus.setText(R.string.doing_login)
            loginWithAccountID(accountID, object : LoginOnBaseInterface {
                override fun onLoginOK() {
                    hideLoaders()
                    setupLayout()
                }

                override fun onLoginFailure() {
                    this@ProductSearchActivity.snackThis(R.string.LoginError, SnackType.ERROR)
                    hideLoaders()
                    finish()
                }

            })
        } else {
            // With no login data and no id to recover it from, the screen cannot work and closes
            // at once.
            if (ApiController.loginStoreData.isEmpty()) {
                finish()
                return
            } else {
                setupLayout()
            }
        }
    }

    private fun setupLayout() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // Created here, but attached to the recycler only after a successful search.
        productSearchAdapter = ProductSearchAdapter(layoutInflater, itemClickListener)

        binding.productSearchRecycler.setHasFixedSize(true)
        binding.productSearchRecycler.layoutManager = LinearLayoutManager(this@ProductSearchActivity, RecyclerView.VERTICAL, false)

        // The keyboard's Go or Search action runs the search and consumes the event; other actions
        // fall through to default handling.
        binding.searchView.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH -> {
                    validateSearch()
                    return@OnEditorActionListener true
                }
                else -> false
            }
        })

        // Also catches a hardware Enter key. Returning false leaves the key to the field's own
        // handling.
        binding.searchView.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                    (keyCode == KeyEvent.KEYCODE_ENTER)) {
                validateSearch()
            }
            false
        }

        // Resets the loading flag and indicators before any search can start.
        hideLoaders()

        // If the field already holds text when the layout is built, the search runs for it at
        // once.
        if (binding.searchView.text.toString().isNotEmpty()) {
            validateSearch()
        }

        binding.buttonScanBarCode.setOnClickListener {
            if (isLoading) {
                toastThis(R.string.ongoing_requests)
                return@setOnClickListener
            }
            // The scanner opens only when a camera feature is present and permission is granted.
            // Otherwise permission is requested, and onRequestPermissionsResult opens the scanner
            // if it is granted.
            if (hasCameraPermissions())
                openScanCodeActivity()
            else
                ActivityCompat.requestPermissions(
                    this@ProductSearchActivity,
                    arrayOf(Manifest.permission.CAMERA),
                    KEY_CAMERA_PERMISSION
                )
        }
    }

    private fun openScanCodeActivity() {
        scanLauncher.launch(null)
    }

    private fun hasFeature(str: String): Boolean {
        return packageManager.hasSystemFeature(str)
    }

    private fun hasCameraPermissions(): Boolean {
        // This feature reports true for any front, back or external camera.
        return hasFeature("android.hardware.camera.any")
            && ActivityCompat.checkSelfPermission(this@ProductSearchActivity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == KEY_CAMERA_PERMISSION) {
            // A single denied grant aborts with a toast. The scanner opens only when no result is
            // denied; an interrupted request, with no results, opens nothing.
            if (grantResults.isEmpty()) return
            for ((index, _) in permissions.withIndex()) {
                if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                    toastThis("Permissão para aceder à camara negado.")
                    return
                }
            }
            openScanCodeActivity()
        }
    }

    /**
     * Manage Search query
     */
    private fun validateSearch() {
        hideKeyboard()
        if (isLoading) {
            toastThis(R.string.ongoing_requests)
            return
        }
        // The query is trimmed, so one made only of spaces counts as empty and shows the prompt
        // instead of calling the service.
        val query = binding.searchView.text.toString().trim()
        if (query.isEmpty())
            snackThis(R.string.insert_search)
        else { // Let's call service
            googleSearch(query)
        }
    }

    private fun googleSearch(query: String) {
        // Emoji are removed before the request, so a query made only of emoji becomes empty and
        // gets the same prompt as a blank one.
        val normalizeQuery = EmojiManager.removeAllEmojis(query)
        if (normalizeQuery.isEmpty()) {
            snackThis(R.string.insert_search)
            return
        }
        showLoaders()
        // Old results are cleared before the request so they are not shown as answers to the new
        // query.
        productSearchAdapter?.swapData(emptyList())
        // The last argument re-runs this search with the raw query, which is normalized again on
        // each run.
        ApiController.freeProductsQuery(normalizeQuery, object : RequestsListener<List<ProductSearchValue>> {
            override fun onSuccess(data: List<ProductSearchValue>?) {
                this@ProductSearchActivity.hideLoaders()
                // A null or empty list is routed to onFailure, so it shows the same no-data view
                // and snack as an error.
                if (data.isNullOrEmpty())
                    onFailure(getString(R.string.no_data_available))
                else {
                    productSearchAdapter?.swapData(data)
                    // Reattaching the field adapter also restores it after a failure has replaced
                    // it with an empty one.
                    binding.productSearchRecycler.adapter = productSearchAdapter
                }
            }

            override fun onFailure(error: String) {
                this@ProductSearchActivity.hideLoaders()
                binding.noDataTV.show()

                // An empty error message falls back to the generic no-data text.
                if (error.isEmpty()) {
                    this@ProductSearchActivity.snackThis(
                        R.string.no_data_available,
                        SnackType.ERROR
                    )
                } else {
                    this@ProductSearchActivity.snackThis(error, SnackType.ERROR)
                }

                // A new adapter with no data and no listener leaves the list blank and makes taps
                // do nothing. The field adapter is kept for the next success.
                binding.productSearchRecycler.adapter = ProductSearchAdapter(layoutInflater, null)
            }

        }, { googleSearch(query) })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow finishes the screen, yet the event is still passed on to super.
            android.R.id.home -> supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loading indicators
     */
    private fun showLoaders() {
        // isLoading is the guard read by validateSearch and the scan button; hideLoaders clears
        // it.
        isLoading = true
        binding.noDataTV.hide()
        binding.loadLayout.tvStatus.setText(R.string.obtaining_data)
        binding.loadLayout.tvStatus.show()
        binding.loadLayout.progressBar.show()
    }

    private fun hideLoaders() {
        isLoading = false
        binding.loadLayout.tvStatus.hide()
        binding.loadLayout.progressBar.hide()
    }
}
