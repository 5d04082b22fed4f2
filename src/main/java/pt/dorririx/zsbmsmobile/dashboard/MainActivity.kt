/*
 * Main dashboard screen: once login store data is in memory, it wires a horizontal card pager, a
 * two-position segment toggle (all stores or one store), the navigation drawer and a row of report
 * buttons, then requests dashboard data. Control runs from onCreate to setupLayout, either
 * directly or after re-logging in with a saved user ID, then toggleSegmentTo rotates the front
 * card and its doAfter calls getData. getData picks requests by currentPagerType, and each
 * request's listener wraps the result as a Done or Error StatusDataHolder and passes it to the
 * shared adapter. The isLoading flag blocks clicks, fetching and the date picker while a login
 * runs, and a date picked in the dialog triggers a new login for that date.
 */
package pt.dorririx.zsbmsmobile.dashboard

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import pt.dorririx.zsbmsmobile.BaseActivity
import pt.dorririx.zsbmsmobile.LanguageActivity
import pt.dorririx.zsbmsmobile.LoginOnBaseInterface
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.responses.MonthTotal
import pt.dorririx.zsbmsmobile.api.responses.StoreConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesOperatorsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesProductsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSubFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.WeekSalesResponse
import pt.dorririx.zsbmsmobile.dashboard.adapters.HolderStatus
import pt.dorririx.zsbmsmobile.dashboard.adapters.HorizontalRecyclerAdapter
import pt.dorririx.zsbmsmobile.dashboard.adapters.PagerType
import pt.dorririx.zsbmsmobile.dashboard.adapters.StatusDataHolder
import pt.dorririx.zsbmsmobile.dashboard.popups.PopupTestersMenu
import pt.dorririx.zsbmsmobile.dashboard.popups.StoreSelectionPopupFragment
import pt.dorririx.zsbmsmobile.dashboard.productsearch.ProductSearchActivity
import pt.dorririx.zsbmsmobile.dashboard.reports.ReportsTabsFragment
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.ClosureCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.DashboardCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.SaleCategory
import pt.dorririx.zsbmsmobile.dashboard.reports.enums.StockCategory
import pt.dorririx.zsbmsmobile.dashboard.viewmodel.StoreSelectionViewModel
import pt.dorririx.zsbmsmobile.database.DatabaseDAO
import pt.dorririx.zsbmsmobile.databinding.ActivityMainBinding
import pt.dorririx.zsbmsmobile.privacy.PrivacyPolicyActivity
import pt.dorririx.zsbmsmobile.utils.RVPagerStateListener
import pt.dorririx.zsbmsmobile.utils.RecyclerSnapHelper
import pt.dorririx.zsbmsmobile.utils.SnackType
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.buttonPressAnimation
import pt.dorririx.zsbmsmobile.utils.canPeek
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.rotateY
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.showConfirmDialog
import pt.dorririx.zsbmsmobile.utils.snackThis
import pt.dorririx.zsbmsmobile.utils.toastThis
import zs.bmsmobile.datetimepicker.DatePickerCallback
import zs.bmsmobile.datetimepicker.DatePickerFragmentDialog
import zs.bmsmobile.datetimepicker.DateTimeBuilder
import java.util.Date

/**
 * Acts as the click and touch listener for the dashboard buttons, as the click listener for the
 * drawer items, and as the DatePickerCallback that receives the chosen date in onDateSet.
 */
class MainActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, DatePickerCallback {

    /**
     * Assigned first thing in onCreate; every later method reads views through it, so touching it
     * before that point throws.
     */
    lateinit var binding: ActivityMainBinding

    // region General variables ---------------------------------------------------------------------------
    // Fill the card view next card info only once every time
    val horizontalRecyclerAdapter by lazy { HorizontalRecyclerAdapter() }
    /**
     * Koin injects this lazily with a synchronized initializer, so the worker coroutines and the
     * main thread that first touch it get the same instance.
     */
    internal val databaseDao: DatabaseDAO by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Set to false because the back callback below calls finish() itself once no fragments remain.
     */
    override val finishByBaseActivity = false

    // date picker that allows to choose a different date

    private var datePicker: DatePickerFragmentDialog? = null
    /**
     * Once true, further taps on the drawer header are ignored, so the testers entries stay
     * visible and the counter stops.
     */
    private var testersMenuIsShown = false
    /**
     * True from the first header tap until the countdown timer finishes or the fifth tap cancels
     * it.
     */
    private var timerIsOn = false
    /**
     * Counts header taps inside the current five-second window; it is reset to 0 by the timer's
     * onFinish and after the fifth tap.
     */
    private var numberOfClicks = 0
    /**
     * Starts as NONE so the first toggleSegmentTo(LEFT) counts as a change and applies the segment
     * styling.
     */
    private var currentTogglePosition = TogglePosition.NONE

    // Flag to know if we are loading data from network. UI is disabled to prevent the user to steal focus to recyclers and access current selected items
    private var isLoading = false

    // endregion
    // region Toggle position   -------------------------------------------------------------------------
    enum class TogglePosition {
        /**
         * NONE only exists as the starting value; toggleSegmentTo never restyles for it.
         */
        NONE, LEFT, RIGHT
    }

    // endregion

    internal val viewModel: StoreSelectionViewModel by viewModels()

    // region Current page selection things -------------------------------------------------------------
    var currentPagerType: PagerType = PagerType.AllStores
    /**
     * Stays null for the all-stores view; the single-store request paths dereference it with !!,
     * so it must be set before the pager type becomes SingleStore.
     */
    var currentSelectedStore: Store? = null
    /**
     * Both weights default to 1f and are overwritten in setupLayout from the selector_weight
     * dimension resources.
     */
    var selectorWeightSelected = 1f
    var selectorWeightUnselected = 1f
    // endregion


    //region OnCreate -------------------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        // BaseActivity setup runs before the binding is inflated and set as the content view.
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The toolbar title follows the view model's title LiveData while the activity is at least
        // started.
        viewModel.title.observe(this) {
            setTitle(it)
        }

        //region Material Layout setup ---------------------------------------------
        setSupportActionBar(binding.includedAppBar.toolbar)
        // Links the drawer to the toolbar so the navigation icon opens and closes it with the open
        // and close descriptions.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.includedAppBar.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Matches the toolbar indicator to the drawer's current open or closed state.
        toggle.syncState()
        //endregion


        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // Three outcomes: a restored state that still has a saved user ID while the store list is
        // empty re-logs in; otherwise an empty store list shows a toast and finishes, and a
        // non-empty one builds the layout.
        if (savedInstanceState != null) {
            // The saved user ID is only used when the in-memory store list is empty; if stores are
            // already loaded the layout is built straight away.
            if (savedInstanceState.containsKey("BUNDLE_CURRENT_USER_ID") && ApiController.loginStoreData.isEmpty()) {
                val currentUserID = savedInstanceState.getLong("BUNDLE_CURRENT_USER_ID")
                // Shows the loading card and sets isLoading, so clicks, getData and the date
                // picker do nothing until the login callback fires.
                startLoginLoading()
                loginWithAccountID(currentUserID,
                    object : LoginOnBaseInterface {
                        // Layout setup waits for a successful login because setupLayout reads the
                        // logged-in credentials and store data.
                        override fun onLoginOK() {
                            stopLoginLoading()
                            setupLayout()
                        }

                        // A failed re-login leaves the activity unusable, so it reports the error
                        // and closes.
                        override fun onLoginFailure() {
                            snackThis(R.string.LoginError, SnackType.ERROR)
                            this@MainActivity.finish()
                        }
                    })
            } else {
                // With no saved user ID and no store data there is nothing to show, so the
                // activity closes.
                if (ApiController.loginStoreData.isEmpty()) {
                    toastThis(R.string.no_data_available)
                    finish()
                } else {
                    setupLayout()
                }
            }
        } else {
            // A fresh start needs store data already loaded by the previous screen; without it the
            // activity closes.
            if (ApiController.loginStoreData.isEmpty()) {
                toastThis(R.string.no_data_available)
                finish()
            } else {
                setupLayout()
            }
        }
    }

    /**
     * One-time wiring of views, listeners and the first data load; it runs only after store data
     * is known to exist.
     */
    private fun setupLayout() {

        updateDrawerInfo()

        // Only the presence of the extra is checked, not its value; the greeting uses the user's
        // nome, or an empty string when credentials are missing.
        if (intent != null && intent.hasExtra("user_just_logged_in")) {
            val userName = ApiController.loginCredentials?.user?.nome ?: ""
            val msg = "$userName ${getString(R.string.login_ok)}"
            snackThis(msg, SnackType.OK)
        }

        // region  Recyclerview for cards
        with(binding.includedMain) {
            // The lazily created adapter is attached here, so its first access happens in this
            // call.
            horizontalRecyclerView.adapter = horizontalRecyclerAdapter
            // Horizontal, non-reversed layout, so page index 0 is the leftmost card.
            horizontalRecyclerView.layoutManager = LinearLayoutManager(
                this@MainActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        // The adapter gets the current ApiController date before any data arrives.
        horizontalRecyclerAdapter.setAdapterDate(ApiController.currentDate)
        // Reads the currency symbol off the main thread; onResume repeats this.
        checkCurrentCurrencySymbol()

        // Add snap helper to allow item snap to the view
        RecyclerSnapHelper().apply {
            // The snap helper makes the recycler behave as a pager and reports the selected index,
            // which drives the page indicator and the card height.
            attachToRecyclerView(
                binding.includedMain.horizontalRecyclerView,
                object : RVPagerStateListener {
                    override fun onPageSelected(index: Int) {
                        binding.includedMain.pageIndicatorView.setSelection(index)
                        // Page 0 uses the front info card height and every other page uses the
                        // charts height.
                        manageFrameSize(index)
                    }
                })
        }
        // Switches to the all-stores view: clears store selection in the view model, resets the
        // local selection and pager type, then refetches only if the toggle moves.
        binding.includedMain.segmentGlobal.setOnClickListener {
            // Ignored while a login is loading, so the selection cannot change under running
            // requests.
            if (isLoading) return@setOnClickListener
            // reset
            viewModel.unselectAllStores()

            // change selection
            currentSelectedStore = null
            currentPagerType = PagerType.AllStores
            // The view model and the local field both track the pager type; getData reads the
            // local currentPagerType.
            viewModel.setPagerType(PagerType.AllStores)

            // The indicator count is set to the global page count before the data reload.
            binding.includedMain.pageIndicatorView.setCount(HorizontalRecyclerAdapter.NUMBER_OF_PAGES_GLOBAL)
            // If the toggle is already LEFT nothing is fetched; otherwise toggleSegmentTo rotates
            // the card and calls getData in doAfter.
            if (currentTogglePosition != TogglePosition.LEFT) toggleSegmentTo(TogglePosition.LEFT) { getData() }
        }

        // The by-store segment only opens the store picker; the toggle change comes later through
        // the selected-stores flow.
        binding.includedMain.segmentByStore.setOnClickListener {
            // The picker is opened at most once at a time; see showStoreSelectionPopupFragment.
            showStoreSelectionPopupFragment()
        }

        // Collects selected stores only while RESUMED; collectLatest cancels an unfinished
        // selectFirstStore call when a newer selection arrives.
        lifecycleScope.launch {
            viewModel.getSelectedStoresFlow().flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collectLatest { selectFirstStore(this@MainActivity, it) }
        }


        with(binding.includedMain) {
            // Each dashboard button gets both the click handler and the touch handler for the
            // press animation.
            arrayOf<View>(
                btnVendas,
                btnStocks,
                btnCartoes,
                btnCartoesPrePagos,
                btnConsumo,
                btnCaixas,
                btnEmpregados,
                btnConsultarProdutos,
                btnConsumoInterno,
            ).forEach {
                // Clicks are routed by view id in onClick.
                it.setOnClickListener(this@MainActivity)
                // onTouch returns false, so the touch listener animates the press without stopping
                // the click.
                it.setOnTouchListener(this@MainActivity)
            }
        }

        // The drawer entries use the same onClick dispatcher, which closes the drawer after each
        // one.
        arrayOf(
            binding.navStart,
            binding.navLanguage,
            binding.navAccounts,
            binding.navReset,
            binding.navTesters,
        ).forEach { it.setOnClickListener(this) }

        // The header logo is set up here; its sensor listener is added and removed in onResume and
        // onPause.
        binding.includeHeader.zsLogo.init()


        // Reads the float weight from a dimension resource; resolveRefs true follows resource
        // references to the final value.
        TypedValue().apply {
            // The TypedValue from apply is filled in place and its float field copied into the
            // matching weight.
            resources.getValue(R.dimen.selector_weight_selected, this, /* resolveRefs */ true)
            selectorWeightSelected = this.float
        }
        TypedValue().apply {
            resources.getValue(R.dimen.selector_weight_unselected, this, /* resolveRefs */ true)
            selectorWeightUnselected = this.float
        }

        //region Crashlytics user info ------------------------------------
        FirebaseCrashlytics.getInstance().also {
            // Crash reports get the number of logged-in stores as a string.
            it.setCustomKey("numero_lojas", ApiController.loginStoresDataMap.size.toString())
            // Fallback values stand in for the user's nome and nif when credentials are null, so
            // the keys are always set.
            val userName = ApiController.loginCredentials?.user?.nome ?: "no name"
            it.setCustomKey("user_name", userName)
            val userNif = ApiController.loginCredentials?.user?.nif ?: "no nif"
            it.setCustomKey("user_nif", userNif)
        }
        //endregion

        binding.includedMain.pageIndicatorView.setCount(HorizontalRecyclerAdapter.NUMBER_OF_PAGES_GLOBAL)
        // On first setup currentTogglePosition is NONE, so this counts as a change: the card
        // rotates, the selector moves left, and afterwards data is fetched and the peek hint may
        // run.
        toggleSegmentTo(position = TogglePosition.LEFT) {
            getData()
            peekRecyclerView()
        }

    }

    // Obtain the currency symbol for this account from the database
    private fun checkCurrentCurrencySymbol() {
        // The database lookup runs on the worker scope, and only the UI update switches to the
        // main dispatcher.
        coroutineWorkerScope.launch {
            val currentAccount = databaseDao.getDefaultAccount()
            // Falls back to "€" when there is no default account or it has no symbol stored.
            val symbol = currentAccount?.currencySymbol ?: "€"
            withContext(Dispatchers.Main) {
                applyCurrencySymbol(this@MainActivity, symbol)
            }
        }
    }

    /**
     * Hints that the pager scrolls sideways: four seconds after setup it nudges the cards forward
     * and then back, only when canPeek() allows.
     */
    private fun peekRecyclerView() {
        if (canPeek()) {
            (ValueAnimator.ofInt(0, 40)).also { anim ->
                anim.interpolator = AccelerateDecelerateInterpolator()

                // Animates 0 to 40 over one second; each frame calls smoothScrollBy with the
                // current animated value, so the distance moved is the sum of those per-frame
                // values, not 40 pixels.
                anim.duration = 1000
                anim.addUpdateListener {
                    binding.includedMain.horizontalRecyclerView.smoothScrollBy(
                        it.animatedValue as Int,
                        0
                    )
                }

                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {}
                    // When the forward nudge ends, a second animator from 40 to 0 handles the
                    // return through PeekRecyclerViewListener.
                    override fun onAnimationEnd(animation: Animator) {
                        (ValueAnimator.ofInt(40, 0)).also { inverseAnim ->
                            inverseAnim.duration = 1000
                            inverseAnim.addUpdateListener(
                                PeekRecyclerViewListener(
                                    this@MainActivity
                                )
                            )
                            // The reverse animation starts on a later main-loop pass instead of
                            // inside the end callback.
                            Handler(Looper.getMainLooper()).post(Runnable { inverseAnim.start() })
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationStart(animation: Animator) {}
                })
                // The forward animation is delayed by 4 * 1000 ms after setup.
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        anim.start()
                    }, 4 * 1000
                )
            }
        }
    }

    // endregion

    /*
    // Animate the front facing card
     */
    private fun rotateFrontCard(doAfter: (() -> Unit)?) {
        // Runs on the UI scope; the card flips from 180 to 0 degrees over 500 ms, and doAfter goes
        // to rotateY, which is how toggleSegmentTo chains the data fetch.
        coroutineUIScope.launch {
            binding.includedMain.horizontalRecyclerView.rotateY(
                fromAngle = 180f,
                toAngle = 0f,
                duration = 500,
                doAfter = doAfter
            )
        }
    }

    /**
     * A null position or any index except 0 selects the charts height; for example index 2 gives
     * charts_height and index 0 gives front_info_card_height.
     */
    private fun manageFrameSize(position: Int?) {
        if (position == null || position != 0) {
            animateHeightChange(resources.getDimensionPixelSize(R.dimen.charts_height))
        } else {
            animateHeightChange(resources.getDimensionPixelSize(R.dimen.front_info_card_height))
        }
    }


    /**
     * Animates the recycler's layout height from its current value to toValue.
     */
    private fun animateHeightChange(toValue: Int) {
        // Get the current layout parameters of the view
        val layoutParams = binding.includedMain.horizontalRecyclerView.layoutParams
        val from = layoutParams.height
        // Returns early when the height already matches, so moving between two chart pages starts
        // no animation.
        if (from == toValue) return
        // Create an animator
        val animator = ValueAnimator.ofInt(from, toValue)
        // A 300 ms height transition.
        animator.duration = 300

        // Listener to update the layout params during animation
        animator.addUpdateListener { animation ->
            layoutParams.height = animation.animatedValue as Int
            // Setting the same params object again makes the view lay itself out with the new
            // height on each frame.
            binding.includedMain.horizontalRecyclerView.layoutParams = layoutParams
        }

        // Start the animation
        animator.start()
    }

    //endregion

    /*
    * region Get data
    * */

    /**
     * Fetches all the dashboard data for the current pager type.
     */
    internal fun getData(forceRefresh: Boolean = false) {
        // Skips the whole fetch while a login is loading; the accounts result, refresh and toggle
        // paths can all reach this during that time.
        if (isLoading) return
        // Without stores no request can be built, so it marks the adapter as errored, reports it
        // and closes the activity.
        if (ApiController.loginStoreData.isEmpty()) {
            snackThis(R.string.no_stores_available, SnackType.ERROR)
            horizontalRecyclerAdapter.setErrorStatus()
            finish()
            return
        }
        // The adapter gets the pager type before any request, so results land in the page set for
        // that view.
        when (this.currentPagerType) {
            PagerType.AllStores -> {
                horizontalRecyclerAdapter.setType(PagerType.AllStores)
            }

            PagerType.SingleStore -> {
                horizontalRecyclerAdapter.setType(PagerType.SingleStore)
            }
        }
        // Cancel current running requests.
        if (forceRefresh) {
            // A forced refresh cancels the in-flight requests before the new ones are issued.
            ApiController.cancelAllRequests()
        }

        // region Make all calls  -------------------------------------------------------------------------
        makeInstancesCall(forceRefresh)

        // These four requests run for both views, each using the store list that matches
        // currentPagerType.
        makeOpenConsumptionRequests(forceRefresh)
        makeTop10Requests(forceRefresh)
        getWeekSales(forceRefresh)
        getMonthSales(forceRefresh)
        // endregion

        if (this.currentPagerType == PagerType.SingleStore) {
            // Families, sub families and operator sales are single-store only and need
            // currentSelectedStore set.
            makeFamiliesRequestCall(forceRefresh)
            makeSubFamiliesRequestCall(forceRefresh)
            makeOperatorSalesInDateCall(forceRefresh)
        }
    }


    /**
     * This will fetch the monthly totals for the selected stores.
     */
    private fun getMonthSales(forceRefresh: Boolean) {
        // AllStores sends the codigo of every logged-in store, and SingleStore sends a list
        // holding only the selected store's codigo.
        val storeCodes = when (this.currentPagerType) {
            PagerType.AllStores -> ApiController.loginStoreData.map { it.codigo }
            PagerType.SingleStore -> listOf(currentSelectedStore!!.codigo)
        }
        // Unlike the other requests, the retry here repeats the caller's forceRefresh flag instead
        // of forcing true.
        ApiController.getMonthlyBillInstances(
            storeCodes,
            object : RequestsListener<List<MonthTotal>> {
                // A null response is still passed on as Done; the adapter receives the null
                // payload.
                override fun onSuccess(response: List<MonthTotal>?) {
                    horizontalRecyclerAdapter.setMonthSalesData(
                        StatusDataHolder(HolderStatus.Done, response)
                    )
                }

                // Failures carry the error text in the holder with no data.
                override fun onFailure(error: String) {
                    horizontalRecyclerAdapter.setMonthSalesData(
                        StatusDataHolder(HolderStatus.Error, null, error)
                    )
                }
            },
            retry = { getData(forceRefresh) })
    }

    /**
     * Builds the same store-code list as getMonthSales and sends it through RepositoryCache; the
     * retry also keeps the caller's forceRefresh flag.
     */
    private fun getWeekSales(forceRefresh: Boolean) {
        val storeCodes = when (this.currentPagerType) {
            PagerType.AllStores -> ApiController.loginStoreData.map { it.codigo }
            PagerType.SingleStore -> listOf(currentSelectedStore!!.codigo)
        }
        RepositoryCache.makeWeekSalesRequest(
            storeCodes,
            object : RequestsListener<List<WeekSalesResponse.Response.Content.Store>> {
                // Week sales use the nested Store type of the week sales response, passed to the
                // adapter unchanged.
                override fun onSuccess(response: List<WeekSalesResponse.Response.Content.Store>?) {
                    horizontalRecyclerAdapter.setWeekSalesData(
                        StatusDataHolder(HolderStatus.Done, response)
                    )
                }

                // Error holder with the message, so the week page can show the failure.
                override fun onFailure(error: String) {
                    horizontalRecyclerAdapter.setWeekSalesData(
                        StatusDataHolder(HolderStatus.Error, null, error)
                    )
                }
            },
            retry = { getData(forceRefresh) })
    }


    // ############################################################################
    // region     Getting datas for each store --------------------------------------------------
    // ############################################################################
    /**
     * This will fetch sales data from each store.
     */
    private fun makeInstancesCall(forceRefresh: Boolean) {
        // The listener is built first and then handed to whichever request the pager type selects.
        object : RequestsListener<List<Store>> {
            /**
             * Store sales data reaches the adapter only through this listener.
             */
            override fun onSuccess(response: List<Store>?) {
                horizontalRecyclerAdapter.setStoresData(
                    StatusDataHolder(HolderStatus.Done, response)
                )
            }

            /**
             * An error message replaces the stores data in the adapter.
             */
            override fun onFailure(error: String) {
                horizontalRecyclerAdapter.setStoresData(
                    StatusDataHolder(HolderStatus.Error, null, error)
                )
            }
        }.also { listener ->
            when (this.currentPagerType) {
                // For all stores, a forced refresh logs in again for the current date string
                // instead of calling the request, so the listener is unused on that path.
                PagerType.AllStores -> {
                    // If user wants to force refresh data (clicked on refresh) we should reload account with no override
                    if (forceRefresh) {
                        // loginWithDate cancels all requests before logging in.
                        loginWithDate(ApiController.currentDateAsString)
                    } else {
                        // The trailing lambda is the retry, which always forces a refresh.
                        RepositoryCache.getGlobalSalesByDate(
                            listener
                        ) { getData(true) }
                    }
                }

                // Single-store sales go by the selected store and pass forceRefresh through.
                PagerType.SingleStore -> {
                    // Retry forces a refresh through getData(true).
                    RepositoryCache.getSingleStoreSalesByDate(
                        currentSelectedStore!!,
                        forceRefresh,
                        listener,
                        retry = { getData(true) }
                    )
                }
            }
        }
    }

    // ############################################################################
    // region     Open consumption -------------------------------------------------
    // ############################################################################
    private fun makeOpenConsumptionRequests(forceRefresh: Boolean) {
        // Same listener pattern; only the store list passed to RepositoryCache differs between
        // views.
        object : RequestsListener<List<StoreConsumptionResponse>> {
            /**
             * The consumption list is forwarded as Done even when it is null.
             */
            override fun onSuccess(response: List<StoreConsumptionResponse>?) {
                horizontalRecyclerAdapter.setOpenConsumptionData(
                    StatusDataHolder(HolderStatus.Done, response)
                )
            }

            /**
             * The error text is forwarded with no data.
             */
            override fun onFailure(error: String) {
                horizontalRecyclerAdapter.setOpenConsumptionData(
                    StatusDataHolder(HolderStatus.Error, null, error)
                )
            }
        }.also { listener ->
            when (this.currentPagerType) {
                // All stores passes the whole logged-in store list.
                PagerType.AllStores -> {
                    // The trailing lambda is the retry, which forces a refresh.
                    RepositoryCache.getOpenConsumptionFromNetwork(
                        ApiController.loginStoreData, forceRefresh,
                        listener
                    ) { getData(true) }
                }

                // One store is wrapped in a new list so it goes through the same call as the
                // all-stores case.
                PagerType.SingleStore -> {
                    // Retry also forces a refresh here.
                    RepositoryCache.getOpenConsumptionFromNetwork(
                        arrayListOf(currentSelectedStore!!), forceRefresh,
                        listener
                    ) { getData(true) }
                }
            }
        }
    }

    // ------------------------------------------------------------------------

    // region Top 10 Sales
    private fun makeTop10Requests(forceRefresh: Boolean) {
        // Top 10 uses the all-stores request or the single-store request by date, with the same
        // listener.
        object : RequestsListener<ArrayList<StoreSalesProductsResponse.ProductSales>> {
            /**
             * The product list is forwarded as Done, null included.
             */
            override fun onSuccess(response: ArrayList<StoreSalesProductsResponse.ProductSales>?) {
                horizontalRecyclerAdapter.setTop10Data(
                    StatusDataHolder(HolderStatus.Done, response)
                )
            }

            /**
             * Error holder for the top 10 page.
             */
            override fun onFailure(error: String) {
                horizontalRecyclerAdapter.setTop10Data(
                    StatusDataHolder(HolderStatus.Error, null, error)
                )
            }
        }.also { top10Listener ->
            when (this.currentPagerType) {
                // The all-stores request takes only the refresh flag and listener, with no store
                // list.
                PagerType.AllStores -> {
                    // Retry forces a refresh through getData(true).
                    RepositoryCache.makeAllTop10SalesRequests(
                        forceRefresh,
                        top10Listener
                    ) { getData(true) }
                }

                // The single-store request needs the selected store, which must be non-null here.
                PagerType.SingleStore -> {
                    // Same listener and retry as the all-stores branch.
                    RepositoryCache.getSingleStoreTop10SalesByDate(
                        currentSelectedStore!!,
                        forceRefresh,
                        top10Listener
                    ) { getData(true) }
                }
            }
        }
    }
    // endregion

    // region Operators sales
    private fun makeOperatorSalesInDateCall(forceRefresh: Boolean) =
        RepositoryCache.getOperatorSalesInDateForStore(
            currentSelectedStore!!,
            forceRefresh,
            object :
                RequestsListener<ArrayList<StoreSalesOperatorsResponse.OperatorSale>> {
                // Operator sales are only requested in single-store mode; the expression body
                // returns whatever RepositoryCache returns, which getData ignores.
                override fun onSuccess(response: ArrayList<StoreSalesOperatorsResponse.OperatorSale>?) {
                    // The operator sales list is forwarded as Done, null included.
                    horizontalRecyclerAdapter.setOperatorSalesData(
                        StatusDataHolder(
                            HolderStatus.Done,
                            response
                        )
                    )
                }

                // The trailing lambda after this listener is the retry, which forces a refresh.
                override fun onFailure(error: String) {
                    // Error holder for operator sales.
                    horizontalRecyclerAdapter.setOperatorSalesData(
                        StatusDataHolder(
                            HolderStatus.Error,
                            null,
                            error
                        )
                    )
                }
            }) { getData(true) }
    // endregion
    // region Families
    private fun makeFamiliesRequestCall(forceRefresh: Boolean) =
        RepositoryCache.getFamiliesSalesInDateForStore(currentSelectedStore!!, forceRefresh,
            object : RequestsListener<ArrayList<StoreSalesFamiliesResponse.FamilySales>> {
                // Families for the selected store; like the others, the result is wrapped as Done.
                override fun onSuccess(response: ArrayList<StoreSalesFamiliesResponse.FamilySales>?) {
                    // Forwards the families list to the adapter.
                    horizontalRecyclerAdapter.setFamiliesData(
                        StatusDataHolder(
                            HolderStatus.Done,
                            response
                        )
                    )
                }

                // Error holder for families; retry forces a refresh.
                override fun onFailure(error: String) {
                    // The error message is kept for display.
                    horizontalRecyclerAdapter.setFamiliesData(
                        StatusDataHolder(
                            HolderStatus.Error,
                            null,
                            error
                        )
                    )
                }
            }) { getData(true) }
    // endregion
    // region Sub families
    private fun makeSubFamiliesRequestCall(forceRefresh: Boolean) =
        RepositoryCache.getSubFamiliesSalesInDateForStore(currentSelectedStore!!, forceRefresh,
            object : RequestsListener<ArrayList<StoreSalesSubFamiliesResponse.SubFamilySales>> {
                // Sub families follow the same pattern for the selected store.
                override fun onSuccess(response: ArrayList<StoreSalesSubFamiliesResponse.SubFamilySales>?) {
                    // Forwards the sub families list to the adapter.
                    horizontalRecyclerAdapter.setSubFamiliesData(
                        StatusDataHolder(
                            HolderStatus.Done,
                            response
                        )
                    )
                }

                // Error holder for sub families; retry forces a refresh.
                override fun onFailure(error: String) {
                    // The error message is kept for display.
                    horizontalRecyclerAdapter.setSubFamiliesData(
                        StatusDataHolder(
                            HolderStatus.Error,
                            null,
                            error
                        )
                    )
                }
            }) { getData(true) }
    // endregion

    // endregion

    // region     toggleSegmentTo
    fun toggleSegmentTo(
        position: TogglePosition,
        doAfter: (() -> Unit)? = null
    ) {
        // The by-store label is updated on every call, so it reflects the current pager type even
        // when the position does not change.
        updateSpinnerStyle()
        // A new position rotates the card, slides the selector and restyles both segments; the
        // same position only rotates the card, and doAfter still runs in both cases.
        if (currentTogglePosition != position) {
            // doAfter goes to the card rotation, so data fetching starts from the animation's
            // completion.
            rotateFrontCard(doAfter)
            animateSelectorTo(position)
            // LEFT highlights the global segment, RIGHT the by-store segment; NONE falls through
            // with no restyling.
            when (position) {
                // Global segment selected: white text on the left selected shape, and the dropdown
                // arrow tinted with colorPrimary.
                TogglePosition.LEFT -> with(binding.includedMain) {
                    segmentGlobal.setBackgroundResource(R.drawable.segment_selected_left)
                    segmentGlobal.setTextColor(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.white
                        )
                    )
                    segmentByStore.setBackgroundResource(R.drawable.segment_unselected_right)
                    imageViewDropdown.setColorFilter(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.colorPrimary
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }

                // By-store segment selected: global text goes to the light color and the arrow
                // turns white against the selected background.
                TogglePosition.RIGHT -> with(binding.includedMain) {
                    segmentGlobal.setBackgroundResource(R.drawable.segment_unselected_left)
                    segmentGlobal.setTextColor(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.lightTextColor
                        )
                    )
                    segmentByStore.setBackgroundResource(R.drawable.segment_selected_right)
                    imageViewDropdown.setColorFilter(
                        ContextCompat.getColor(
                            this@MainActivity,
                            R.color.white
                        ), PorterDuff.Mode.MULTIPLY
                    )
                }

                else -> {}
            }
        } else {
            rotateFrontCard(doAfter)
        }
        // The new position is stored last, so the comparison above always uses the previous
        // position.
        currentTogglePosition = position
    }

    /**
     * Sets the by-store segment text and color from currentPagerType, not from the toggle
     * position.
     */
    private fun updateSpinnerStyle() {
        with(binding.includedMain) {
            // All stores shows the select-store prompt in the light text color.
            if (this@MainActivity.currentPagerType == PagerType.AllStores) {
                segmentByStore.text = getString(R.string.select_store)
                segmentByStore.setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity,
                        R.color.lightTextColor
                    )
                )
            } else {
                // Single store shows "codigo - descricao", falling back to 0 and an empty string
                // when no store is selected.
                segmentByStore.text = "${currentSelectedStore?.codigo ?: 0} - ${
                    currentSelectedStore?.descricao ?: ""
                }"
                segmentByStore.setTextColor(
                    ContextCompat.getColor(
                        this@MainActivity,
                        R.color.white
                    )
                )
                // Long store names stay on one line and are cut with an ellipsis at the end.
                segmentByStore.maxLines = 1
                segmentByStore.ellipsize = TextUtils.TruncateAt.END
            }

            // Bold type is applied in both modes.
            segmentByStore.typeface = Typeface.DEFAULT_BOLD
        }
    }
    //endregion

    private fun animateSelectorTo(position: TogglePosition) =
        coroutineUIScope.launch {
            // This two-argument animateSelectorTo is a different overload from the one-argument
            // private method, so it does not recurse; it runs inside the UI scope coroutine.
            animateSelectorTo(position, this@MainActivity)
        }


    //region onResume - onPause
    override fun onResume() {
        // The currency symbol is read again on resume, so a change made on another screen shows
        // when returning.
        super.onResume()

        checkCurrentCurrencySymbol()
        // The logo's sensor listener comes back with the activity, as onPause releases it.
        binding.includeHeader.zsLogo.registerSensorListener()
    }

    override fun onPause() {
        // Releases the logo's sensor listener while paused; onResume registers it again.
        binding.includeHeader.zsLogo.unregisterSensorListener()
        // An open date picker is dismissed and dropped on pause; showDateTimePicker creates a new
        // one each time.
        datePicker?.also {
            it.dismiss()
            datePicker = null
        }

        super.onPause()
    }
    //endregion

    //region Click handlers
    override fun onClick(view: View) {
        // While a login is loading, dashboard buttons and drawer items do nothing, and the drawer
        // stays open.
        if (isLoading) return
        when (view.id) {
            // Each report button opens the reports fragment with its own DashboardCategory;
            // sessions and caixas share one category type with different closure kinds.
            R.id.btnStocks -> gotoReportsTabsFragment(DashboardCategory.Stocks(StockCategory.None))
            R.id.btnVendas -> gotoReportsTabsFragment(DashboardCategory.Vendas(SaleCategory.None))
            R.id.btnEmpregados -> gotoReportsTabsFragment(DashboardCategory.Sessions(ClosureCategory.Session))
            R.id.btnCaixas -> gotoReportsTabsFragment(DashboardCategory.Sessions(ClosureCategory.Day))
            R.id.btnCartoes -> gotoReportsTabsFragment(DashboardCategory.Cartoes)
            R.id.btnCartoesPrePagos -> gotoReportsTabsFragment(DashboardCategory.CartoesPrePagos)
            R.id.btnConsumo -> gotoReportsTabsFragment(DashboardCategory.ConsumoEmAberto)
            R.id.btnConsumoInterno -> gotoReportsTabsFragment(DashboardCategory.ConsumoInterno)

            R.id.btnConsultarProdutos -> {
                // Explicit activity intent, also limited to this app's package.
                Intent(this, ProductSearchActivity::class.java).apply {
                    action = "ProductSearchActivity"
                    setPackage(packageName)
                    startActivity(this)
                }
            }

            // Opens the accounts screen through the launcher, whose RESULT_OK reloads data and
            // drawer info.
            R.id.nav_accounts -> accessAccountsLauncher.launch(
                Intent(
                    this,
                    AccessAccounts::class.java
                )
            )

            // Home entry: pops one back-stack entry for each fragment currently attached.
            R.id.nav_start -> {
                (supportFragmentManager.fragments.size).also {
                    if (it > 0) {
                        for (i in 0 until it) {
                            supportFragmentManager.popBackStack()
                        }
                    }
                }
            }

            R.id.nav_language -> {
                // Opens the language screen, limited to this package.
                Intent(this, LanguageActivity::class.java).apply {
                    action = "LanguageActivity"
                    setPackage(packageName)
                    startActivity(this)
                }
            }

            R.id.nav_reset -> {
                // Reset needs confirmation; only a positive answer clears accounts on the worker
                // scope.
                showConfirmDialog(
                    title = R.string.delete_all_title,
                    message = R.string.delete_all
                ) {
                    if (it) {
                        coroutineWorkerScope.launch {
                            // clearAccountsAndFinish gets the activity and runs off the main
                            // thread.
                            clearAccountsAndFinish(this@MainActivity)
                        }
                    }
                }
            }

            // The testers entry only appears after the header tap sequence in updateDrawerInfo.
            R.id.nav_testers -> showTestersOptions()

        }

        // The drawer is closed after every handled click, dashboard buttons included.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
    //endregion

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Plays the press animation on finger down only, and ignores null views or events.
        if (event?.action == MotionEvent.ACTION_DOWN && v != null) {
            v.buttonPressAnimation()
        }
        // Returning false leaves the event unconsumed, so the click listener still fires.
        return false
    }


    /**
     * Opens the reports tabs for a category in all-stores mode.
     */
    private fun gotoReportsTabsFragment(category: DashboardCategory) {
        with(viewModel) {
            // The view model is set before the fragment is created, so the new fragment reads this
            // category and mode.
            isSingleStore = false
            setDashBoardCategory(category)
        }
        with(supportFragmentManager.beginTransaction()) {
            setCustomAnimations(
                R.anim.slide_in_to_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_to_right,
                R.anim.slide_out_to_left
            )
            // Added over mainframe instead of replacing it, and put on the back stack so back or
            // the home entry can pop it.
            add(R.id.mainframe, ReportsTabsFragment(), "ReportsTabsFragment")
            addToBackStack("ReportsTabsFragment")
            commit()
        }
    }


    /**
     * Opens the store picker in single-store mode with auto-select on.
     */
    private fun showStoreSelectionPopupFragment() {

        // Avoid opening one if already opened
        if (supportFragmentManager.fragments.none { it.tag == "StoreSelectionPopupFragment" }) {
            // The single-store flag is set before the picker is shown.
            viewModel.isSingleStore = true

            StoreSelectionPopupFragment().apply {
                arguments = Bundle().also {
                    // The picker gets key_autoselect set to true.
                    it.putBoolean("key_autoselect", true)
                }
            }.show(supportFragmentManager, "StoreSelectionPopupFragment")
        }
    }

    // region onBackPressedCallback   ----------------------------------------------------
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true /* enabled by default */) {
            // Back order: close an open drawer, else pop a fragment if any are attached, else run
            // the base callback, set RESULT_OK and finish.
            override fun handleOnBackPressed() { // Handle the back button event
                // An open drawer is closed first
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else {
                    supportFragmentManager.fragments.also { fragments ->
                        if (fragments.isNotEmpty()) {
                            // Only one back-stack entry is popped per back press.
                            supportFragmentManager.popBackStack()
                        } else {
                            // The base callback runs before the result is set and the activity
                            // finishes.
                            baseBackPressedCallback.handleOnBackPressed()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                    }
                }
            }
        }
    //endregion

    //region Drawer Menu
    // Drawer menu related stuff
    // update the current main screen within the drawer
    fun updateDrawerInfo() {
        // All drawer setup is wrapped so an exception is logged and reported to Crashlytics
        // instead of crashing the screen.
        try {
            // Both values fall back to empty strings and are used for the account lookup and the
            // header text.
            val userNif = ApiController.loginCredentials?.user?.nif ?: ""
            val userName = ApiController.loginCredentials?.user?.nome ?: ""

            coroutineWorkerScope.launch {
                // The account is looked up by nif and nome on the worker scope; the company name
                // is set back on the main dispatcher.
                val account = databaseDao.getAccountWith(userNif, userName)

                withContext(Dispatchers.Main) {
                    updateDrawerCompanyName(account)
                }
            }

            // Header text is set at once, without waiting for the database lookup.
            binding.includeHeader.drawerUsername.text = userName
            binding.includeHeader.drawerNif.text = userNif

            // The drawer date opens the date picker and closes the drawer.
            binding.drawerDate.setOnClickListener {
                showDateTimePicker()
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }

            // Shows the current ApiController date.
            binding.drawerDate.text = Utils.getDateString(ApiController.currentDate)

            // Add last update text
            binding.drawerLastUpdate.text =
                getString(R.string.navLastupdate).format(Utils.getTime(Date()))

            // The switch starts from the current night mode bit in the configuration.
            binding.lightSwitch.apply {
                isChecked =
                    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                // Theme changes run applyThemeChange on the IO dispatcher inside lifecycleScope.
                setOnCheckedChangeListener { _, isChecked ->
                    lifecycleScope.launch(Dispatchers.IO) {
                        // Receives the new checked state.
                        applyThemeChange(isChecked)
                    }
                }
            }

            // Opens the privacy policy screen, limited to this package.
            binding.privacyPolicyTextView.setOnClickListener {
                Intent(this@MainActivity, PrivacyPolicyActivity::class.java).apply {
                    action = "PrivacyPolicyActivity"
                    setPackage(packageName)
                    startActivity(this)
                }
            }

            // Update version info
            binding.versionInfo.text = String.format(
                "%s %s b%s",
                getString(R.string.version),
                "3.7.10-VENDOR-release",
                60
            )

            // Show the testers menu after 5 taps on the header while the timer runs
            binding.includeHeader.navigationHeaderLL.apply {
                // Example: the first tap starts the five-second timer and sets the count to 1;
                // taps two to five increase it, and at 5 the testers entries appear and the timer
                // is cancelled. If the timer finishes first, the count goes back to 0 and the next
                // tap starts a new window.
                setOnClickListener {
                    // After the menu is shown, further taps do nothing.
                    if (testersMenuIsShown) return@setOnClickListener
                    if (timerIsOn) {
                        numberOfClicks += 1
                        // The menu appears on exactly the fifth tap inside the window.
                        if (numberOfClicks == 5) {
                            binding.navTesters.visibility = View.VISIBLE
                            binding.ivTesters.visibility = View.VISIBLE
                            timer.cancel()
                            numberOfClicks = 0
                            testersMenuIsShown = true
                        }
                    } else {
                        // The first tap of a window starts the countdown and counts as tap one.
                        timer.start()
                        timerIsOn = true
                        numberOfClicks = 1
                    }
                }
            }

        } catch (ex: Exception) {
            // The exception is logged and also recorded to Crashlytics with the user's nif, or
            // "(null)" when it is missing.
            Log.e("Crashed! ->", "", ex)
            FirebaseCrashlytics.getInstance().also {
                it.recordException(ex)
                val userNif = ApiController.loginCredentials?.user?.nif ?: "(null)"
                it.setCustomKey("user_nif", userNif)
            }
        }
    }


    /**
     * Shows the testers popup only if no fragment with its tag is attached, so repeated taps do
     * not stack popups.
     */
    private fun showTestersOptions() {
        if (supportFragmentManager.fragments.none { it.tag == "PopupTestersMenu" }) {

            // The show call is posted to the main looper and runs after the current click
            // handling.
            Handler(Looper.getMainLooper()).post(Runnable {
                PopupTestersMenu().apply {
                    // The popup is shown under the tag that the duplicate check above uses.
                    newInstance().show(supportFragmentManager, "PopupTestersMenu")
                }
            })
        }
    }

    /**
     * A 5000 ms window with unused one-second ticks; it is created with the activity, so it exists
     * before the header listener uses it.
     */
    private val timer = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        // Ends the tap window and resets the count.
        override fun onFinish() {
            timerIsOn = false
            numberOfClicks = 0
        }
    }
    //endregion

    //region Menu & login handlers
    private val accessAccountsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only RESULT_OK from the accounts screen greets the user, reloads data and refreshes
            // the drawer.
            if (it.resultCode == Activity.RESULT_OK) {
                // That way I can show which user is the current logged in.
                val msg = "${ApiController.loginCredentials?.user?.nome ?: ""} ${
                    getString(
                        (R.string.login_ok)
                    )
                }"

                // Greets the user by nome, or shows only the login text when credentials are
                // missing.
                snackThis(msg, SnackType.OK)
                // Got good response from back so we may need to reload data accordingly
                getData()

                // The drawer header and company name are rebuilt for the account that may have
                // changed.
                updateDrawerInfo()
            }
        }

    /**
     * Inflates the general menu and returns true so it is shown.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.general_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Refresh forces a refetch; set date opens the same picker as the drawer date.
        when (item.itemId) {
            R.id.action_refresh -> getData(true)
            R.id.action_setdate -> showDateTimePicker()
        }
        // Returns the super implementation's result for every item, handled ones included.
        return super.onOptionsItemSelected(item)
    }
    //endregion

    // region Datetime picker handlers
    private fun showDateTimePicker() {
        // Blocked while a login is loading.
        if (isLoading) return
        // The picker starts at the current date in milliseconds, or 0 when no date is set.
        val builder = DateTimeBuilder.newInstance().withSelectedDate(
            ApiController.currentDate?.time ?: 0
        )
        // Any open picker is dismissed before a new one is created, so only one is shown.
        datePicker?.dismiss()
        datePicker = null
        datePicker = DatePickerFragmentDialog.newInstance(builder)
        datePicker?.show(supportFragmentManager, "DatePickerFragmentDialog")
    }

    /**
     * Clears the adapter's data and sets the picked date first, then logs in again for that date
     * and tells the view model the date changed.
     */
    override fun onDateSet(date: Long) {
        horizontalRecyclerAdapter.clearAdapterData()
        horizontalRecyclerAdapter.setAdapterDate(Utils.getDateFromMilli(date))
        // The date is passed as a string for the login.
        loginWithDate(Utils.getDateStringFromMilli(date))
        viewModel.dateUpdate(true)
    }


    // Do a login on the selected date with the default account.
    private fun loginWithDate(dateString: String) {
        // Cancels all running requests first, then reads the default account on the worker scope
        // and calls the three-argument login on the UI scope.
        ApiController.cancelAllRequests()
        coroutineWorkerScope.launch {
            val currentAccount = databaseDao.getDefaultAccount()
            coroutineUIScope.launch {
                // This call goes to the overload that takes the account, date string and activity,
                // not back to this method.
                loginWithDate(
                    currentAccount,
                    dateString,
                    this@MainActivity
                )
            }
        }
    }


    /**
     * Clears the loading flag and hides the loading card.
     */
    private fun stopLoginLoading() {
        isLoading = false
        binding.includedMain.cardViewLoading.hide()
    }

    /**
     * Sets the loading flag and shows the loading card; getData, onClick, the global segment and
     * the date picker return early while it is set.
     */
    private fun startLoginLoading() {
        isLoading = true
        binding.includedMain.cardViewLoading.show()
    }
    // endregion

}
