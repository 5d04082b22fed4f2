/*
 * Shows one product, received as an intent extra, and lists the stores returned for its code by
 * ApiController, with a text box that filters that list on the device. onCreate either logs in
 * again with a saved account id, when restoring from saved state, or continues only if login store
 * data is present; both paths end in setupLayout. setupLayout builds the recycler and header,
 * wires the search listeners and starts fetchData. The fetched list is kept whole in networkData,
 * and filterSearch swaps filtered copies of it into the adapter through one debounced job.
 */
package pt.dorririx.zsbmsmobile.dashboard.productsearch

import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pt.dorririx.zsbmsmobile.BaseActivity
import pt.dorririx.zsbmsmobile.LoginOnBaseInterface
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchValue
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.StoresOfProduct
import pt.dorririx.zsbmsmobile.databinding.ActivityProductSearchDetailsBinding
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.TextWatcherAdapter
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.hideKeyboard
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.snackThis
import java.util.Locale

class ProductSearchDetailsActivity : BaseActivity() {
    private var productSearchDetailsAdapter: ProductSearchDetailsAdapter? = null
    /**
     * Unfiltered result of the last fetch, the source every filter reads from; null before a fetch
     * finishes or after a failure, so a filter run then swaps in null.
     */
    private var networkData : List<StoresOfProduct>? = null
    private var isLoading: Boolean = false
    private lateinit var binding: ActivityProductSearchDetailsBinding
    private var currentProductName = ""
    /**
     * Pending filter run; each new query cancels the previous one, so only the last query typed
     * within 500 ms is applied.
     */
    private var debounceJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.detalhe_produto)
        binding = ActivityProductSearchDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.includeToolbar.toolbar)
        // A missing extra, or one of another type, ends the activity before any login or layout
        // work.
        val productToSearchData: ProductSearchValue = intent.getParcelableExtra<Parcelable>("SELECTED_PRODUCTS_FOR_DETAILS") as? ProductSearchValue ?: run {
            supportFinishAfterTransition()
            return
        }
        // A saved account id means the activity is being recreated, so it logs in again before
        // loading anything.
        if (savedInstanceState != null && savedInstanceState.containsKey("BUNDLE_CURRENT_USER_ID")) {
            val accountId = savedInstanceState.getLong("BUNDLE_CURRENT_USER_ID")
            showLoaders()
            // Overrides the "obtaining data" text that showLoaders just set.
            binding.loadLayout.tvStatus.setText(R.string.doing_login)
            loginWithAccountID(accountId, object : LoginOnBaseInterface {
                override fun onLoginOK() {
                    hideLoaders()
                    setupLayout(productToSearchData)
                }

                override fun onLoginFailure() {
                    snackThis(R.string.LoginError, SnackType.ERROR)
                    hideLoaders()
                    finish()
                }
            })
        } else {
            // Without a saved id or login store data there is no session to query with, so the
            // screen closes.
            if(ApiController.loginStoreData.isEmpty()){
                finish()
            }else{
                setupLayout(productToSearchData)
            }
        }
    }

    private fun setupLayout(productToSearchData: ProductSearchValue){
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // The adapter is only attached to the recycler once the fetch succeeds.
        productSearchDetailsAdapter = ProductSearchDetailsAdapter(layoutInflater, productToSearchData.uidCaracteristica)
        binding.productSearchRecycler.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.productSearchRecycler.layoutManager = layoutManager
        currentProductName = productToSearchData.descricaoProduto
        fetchData(productToSearchData)

        binding.productCode.text = productToSearchData.codigo.toString()
        binding.descricaoProduto.text = productToSearchData.descricaoProduto
        binding.nomeCompletoProduto.text = productToSearchData.descricaoCompleta
        // A uidCaracteristica of 0 is treated as no characteristic, so both of its fields are
        // hidden.
        if(productToSearchData.uidCaracteristica != 0){
            binding.codCaracteristica.text = productToSearchData.uidCaracteristica.toString()
            binding.nomeCarateristica.text = productToSearchData.descricaoCaracteristica
        }else{
            binding.codCaracteristica.hide()
            binding.nomeCarateristica.hide()
        }
        //setup search
        binding.searchView.addTextChangedListener(object  : TextWatcherAdapter{
            override fun afterTextChanged(editable: Editable?) {
                // Clearing the box restores the full list at once, without the debounce delay.
                if(editable != null && editable.isEmpty()){
                    productSearchDetailsAdapter?.swapData(networkData)
                }else{
                    filterSearch(editable.toString().trim().lowercase(Locale.getDefault()))
                }
            }
        })

        binding.searchView.setOnEditorActionListener { _, actionID, _ ->
            return@setOnEditorActionListener when(actionID){
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH -> {
                    filterSearch(binding.searchView.text.toString().trim().lowercase(Locale.getDefault()))
                    true
                }
                else -> {
                    false
                }
            }
        }

        // Returns false so the key event still reaches the view. Enter may also fire the editor
        // action, but the second filterSearch call cancels the first.
        binding.searchView.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        filterSearch(binding.searchView.text.toString().trim().lowercase())
                    }
                }
            }
            false
        }

        // Text already in the box, for example restored view state, is applied at once. The filter
        // runs 500 ms later and finds nothing if the fetch has not returned yet.
        if(binding.searchView.text.toString().isNotEmpty()){
            filterSearch(binding.searchView.text.toString().trim().lowercase())
        }
    }

    /**
     * Expects a trimmed, lowercased query. A store matches when its code's digits contain the
     * query or its lowercased description does, so "12" matches store 312. The keyboard is hidden
     * 2.5 s after the swap, and a newer query cancels that too.
     */
    private fun filterSearch(query : String){
        debounceJob?.cancel()
        debounceJob = coroutineUIScope.launch {
            delay(500)
            val netWorkFiltered = networkData?.filter {
                it.codigoLoja.toString().contains(query) || it.descricaoLoja.lowercase().contains(query)
            }
            productSearchDetailsAdapter?.swapData(netWorkFiltered)
            delay(2500)
            hideKeyboard()
        }
    }

    private fun fetchData(productToSearchData: ProductSearchValue){
        showLoaders()
        // The trailing lambda calls fetchData again with the same product.
        ApiController.getStoresWithProductCode(productToSearchData.codigo, object : RequestsListener<List<StoresOfProduct>> {
            override fun onSuccess(response: List<StoresOfProduct>?) {
                hideLoaders()
                // Data is swapped in before the adapter is attached, so the list appears filled.
                productSearchDetailsAdapter?.swapData(response)
                networkData = response
                binding.productSearchRecycler.adapter = productSearchDetailsAdapter
            }

            override fun onFailure(error: String) {
                hideLoaders()
                networkData = null
                // Attaches a fresh adapter with no data swapped in, so the list shows empty.
                binding.productSearchRecycler.adapter = ProductSearchDetailsAdapter(layoutInflater, productToSearchData.uidCaracteristica)
            }
        }){
            fetchData(productToSearchData)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back, with the shared-element exit transition; super is still called.
        if(item.itemId == android.R.id.home){
            supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showLoaders(){
        isLoading = true
        binding.loadLayout.tvStatus.show()
        // Status text reads the "obtaining data" string, then the "de" string, then
        // currentProductName, which stays empty until setupLayout sets it.
        binding.loadLayout.tvStatus.text = getString(R.string.obtaining_data) + " " + getString(R.string.de) + " " + currentProductName
        binding.loadLayout.progressBar.show()
    }

    private fun hideLoaders(){
        isLoading = false
        binding.loadLayout.tvStatus.hide()
        binding.loadLayout.progressBar.hide()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending filter or keyboard hide from running after the activity is gone.
        debounceJob?.cancel()
    }
}
