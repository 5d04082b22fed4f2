/*
 * Drives a horizontally paged dashboard in which each page is a summary card, a bar chart or a pie
 * chart of store sales. The host feeds each data source through its own setter as a
 * StatusDataHolder, which carries a status and an optional dataset. Each setter notifies only the
 * pages that read that source, and the Position enum maps each adapter position to a page and its
 * view type. Binding redraws a page from scratch with the adapter's current currency symbol. The
 * week page writes lastWeekDaySale and then refreshes the comparison page, which reads it as its
 * third bar.
 */
package pt.dorririx.zsbmsmobile.dashboard.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import java.text.DecimalFormat
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.responses.MonthTotal
import pt.dorririx.zsbmsmobile.api.responses.StoreConsumptionResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesOperatorsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesProductsResponse
import pt.dorririx.zsbmsmobile.api.responses.StoreSalesSubFamiliesResponse
import pt.dorririx.zsbmsmobile.api.responses.WeekSalesResponse
import pt.dorririx.zsbmsmobile.databinding.FragmentBarchartBinding
import pt.dorririx.zsbmsmobile.databinding.FragmentFrontInfoBinding
import pt.dorririx.zsbmsmobile.databinding.FragmentPiechartBinding
import pt.dorririx.zsbmsmobile.utils.CurrencyFormatter
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.setBarChartSettings
import pt.dorririx.zsbmsmobile.utils.setPieChartSettings
import pt.dorririx.zsbmsmobile.utils.show
import pt.dorririx.zsbmsmobile.utils.tweenAnim
import pt.dorririx.zsbmsmobile.view.DateValueChartMarkerView

/**
 * Holds one StatusDataHolder per data source plus the pager type, and builds every page on demand
 * from that shared state.
 */
class HorizontalRecyclerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Ten colours shared by all bar and pie data sets, applied in order. A chart with more
         * than ten entries reuses them from the start, because the chart library cycles its colour
         * list.
         */
        val barChartColors = listOf(
            Color.rgb(245, 199, 0),   // First bar - Dark Goldenrod Yellow (#F5C700)
            Color.rgb(255, 128, 0),   // Second bar - Orange (#FF8000)
            Color.rgb(179, 100, 53),  // Third bar - Brownish (#B36435)
            Color.rgb(240, 37, 82),   // Fourth bar - Crimson Red (#F02552)
            Color.rgb(106, 150, 31),  // Fifth bar - Olive Green (#6A961F)
            Color.rgb(66, 193, 247),  // Sixth bar - Dodger Blue (#42C1F7)
            Color.rgb(0, 128, 255),   // Seventh bar - Bright Blue (#0080FF)
            Color.rgb(142, 112, 247),  // Eighth bar - Medium Purple (#8E70F7)
            Color.rgb(152, 122, 255),// Ninth bar (#987AFF)
            Color.rgb(162, 132, 20)  // Tenth bar (#A28414)
        )

        /**
         * The global pager shows the first seven Position entries (FrontInfo through Top5Vendas),
         * and the single-store pager shows all ten.
         */
        const val NUMBER_OF_PAGES_GLOBAL = 7
        const val NUMBER_OF_PAGES_SINGLE = 10
    }

    /**
     * Reference day for the week chart; when null, that chart uses the device's current date. It
     * is read only when that page binds.
     */
    private var adapterDate: Date? = null
    /**
     * Total sold seven days before the week chart's reference day. It is written while the week
     * page binds and read as the third bar of the comparison page, and it stays 0.0 until the week
     * page has bound with data.
     */
    private var lastWeekDaySale = 0.0
    /**
     * Selects the page count and the summary card's title.
     */
    private var type: PagerType = PagerType.AllStores
    private var currentCurrency: String = "€"

    /**
     * Feeds the summary card, hourly, comparison and payment pages, so replacing it refreshes
     * several positions at once.
     */
    private var storesData = StatusDataHolder<List<Store>>()
    private var openConsumptionData = StatusDataHolder<List<StoreConsumptionResponse>>()

    /**
     * Despite the name, the top products page draws ten slices at most. Its list is sorted in
     * place when bound.
     */
    private var top10Data = StatusDataHolder<ArrayList<StoreSalesProductsResponse.ProductSales>>()
    private var operatorData =
        StatusDataHolder<ArrayList<StoreSalesOperatorsResponse.OperatorSale>>()
    private var familiesData =
        StatusDataHolder<ArrayList<StoreSalesFamiliesResponse.FamilySales>>()
    private var subfamiliesData =
        StatusDataHolder<ArrayList<StoreSalesSubFamiliesResponse.SubFamilySales>>()
    private var weekSalesData = StatusDataHolder<List<WeekSalesResponse.Response.Content.Store>>()
    private var yearlySales = StatusDataHolder<List<MonthTotal>>()

    /**
     * A new pager type discards all data, because figures for one scope must not appear under the
     * other scope's title or page count.
     */
    fun setType(pagerType: PagerType) {
        this.type = pagerType
        clearAdapterData()
    }

    /**
     * A changed symbol redraws every page, which may already show figures with the old one.
     */
    fun setCurrencySymbol(currencySymbol: String) {
        if (currencySymbol == currentCurrency) return
        this.currentCurrency = currencySymbol
        notifyDataSetChanged()
    }

    /**
     * Fresh holders take their default status, and notifyDataSetChanged rebinds every page against
     * that empty state.
     */
    fun clearAdapterData() {
        storesData = StatusDataHolder()
        openConsumptionData = StatusDataHolder()
        top10Data = StatusDataHolder()
        operatorData = StatusDataHolder()
        familiesData = StatusDataHolder()
        subfamiliesData = StatusDataHolder()
        weekSalesData = StatusDataHolder()
        yearlySales = StatusDataHolder()
        lastWeekDaySale = 0.0
        notifyDataSetChanged()
    }

    /**
     * Marks every source as failed but keeps each dataset. A page that already had data therefore
     * still draws it, with the error label shown above it.
     */
    fun setErrorStatus() {
        storesData.holderStatus = HolderStatus.Error
        openConsumptionData.holderStatus = HolderStatus.Error
        top10Data.holderStatus = HolderStatus.Error
        operatorData.holderStatus = HolderStatus.Error
        familiesData.holderStatus = HolderStatus.Error
        subfamiliesData.holderStatus = HolderStatus.Error
        weekSalesData.holderStatus = HolderStatus.Error
        yearlySales.holderStatus = HolderStatus.Error
        lastWeekDaySale = 0.0
        notifyDataSetChanged()
    }

    /**
     * No page is notified here, so the new date only takes effect the next time the week page
     * binds.
     */
    fun setAdapterDate(date: Date?) {
        adapterDate = date
    }

    /**
     * The second argument is an item count, not an end position. With ordinals 0 and 6 this
     * refreshes positions 0 through 5: FrontInfo, VendasDiarias, VendasHomologas, VendasDaSemana,
     * MonthlySales and VendasPagamento.
     */
    fun setStoresData(newStoresData: StatusDataHolder<List<Store>>) {
        storesData = newStoresData
        notifyItemRangeChanged(
            Position.FrontInfo.ordinal,
            Position.Top5Vendas.ordinal,
        )
    }

    /**
     * Open consumption appears only on the summary card, so only position 0 is rebound.
     */
    fun setOpenConsumptionData(consumptionList: StatusDataHolder<List<StoreConsumptionResponse>>) {
        openConsumptionData = consumptionList
        notifyItemChanged(Position.FrontInfo.ordinal)
    }

    /**
     * Only the products page is refreshed. The list passed in is sorted in place on its next bind.
     */
    fun setTop10Data(top5Data: StatusDataHolder<ArrayList<StoreSalesProductsResponse.ProductSales>>) {
        top10Data = top5Data
        notifyItemChanged(Position.Top5Vendas.ordinal)
    }

    fun setOperatorSalesData(operatorSalesData: StatusDataHolder<ArrayList<StoreSalesOperatorsResponse.OperatorSale>>) {
        operatorData = operatorSalesData
        notifyItemChanged(Position.Operators.ordinal)
    }

    fun setFamiliesData(familyData: StatusDataHolder<ArrayList<StoreSalesFamiliesResponse.FamilySales>>) {
        familiesData = familyData
        notifyItemChanged(Position.Families.ordinal)
    }

    fun setSubFamiliesData(subfamilyData: StatusDataHolder<ArrayList<StoreSalesSubFamiliesResponse.SubFamilySales>>) {
        subfamiliesData = subfamilyData
        notifyItemChanged(Position.SubFamilies.ordinal)
    }

    fun setWeekSalesData(weekSales: StatusDataHolder<List<WeekSalesResponse.Response.Content.Store>>) {
        weekSalesData = weekSales
        notifyItemChanged(Position.VendasDaSemana.ordinal)
    }

    fun setMonthSalesData(yearlySales: StatusDataHolder<List<MonthTotal>>) {
        this.yearlySales = yearlySales
        notifyItemChanged(Position.MonthlySales.ordinal)
    }

    // Stable ids are always enabled, whatever the caller asks for
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * The page count depends only on the type, never on how much data has loaded. For example,
     * SingleStore gives 10 pages, which means positions 0 to 9.
     */
    override fun getItemCount(): Int = when (type) {
        PagerType.AllStores -> NUMBER_OF_PAGES_GLOBAL
        PagerType.SingleStore -> NUMBER_OF_PAGES_SINGLE
    }

    /**
     * The view type is the ChartType ordinal, so all bar pages share one recycling pool and all
     * pie pages share another.
     */
    override fun getItemViewType(position: Int): Int {
        return Position.fromPosition(position).chartType.ordinal
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        // Maps the ChartType ordinal from getItemViewType back to a holder class; its result must
        // match the casts in the bind methods below.
        return if (viewType == ChartType.FrontInfoType.ordinal) {
            FrontInfoHolder(FragmentFrontInfoBinding.inflate(inflater, parent, false))
        } else if (viewType == ChartType.BarChartType.ordinal) {
            BarChartHolder(FragmentBarchartBinding.inflate(inflater, parent, false))
        } else if (viewType == ChartType.PieChartType.ordinal) {
            return PieChartHolder(FragmentPiechartBinding.inflate(inflater, parent, false))
        } else {
            // An unknown view type falls back to the summary card layout.
            FrontInfoHolder(FragmentFrontInfoBinding.inflate(inflater, parent, false))
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions beyond the enum resolve to FrontInfo, so the FrontInfoHolder cast below still
        // matches the fallback view type.
        val index = Position.fromPosition(position)
        when (index) {
            Position.FrontInfo -> {
                (holder as FrontInfoHolder).apply {
                    // The call order matters because both calls share one error label: the
                    // consumption call runs second and can hide or show the label that bindData
                    // has just set.
                    bindData(storesData)
                    bindOpenConsumptionData(openConsumptionData)

                }
            }

            Position.VendasDiarias -> bindVendasDiariasData(storesData, holder)
            Position.VendasHomologas -> bindVendasHomologas(storesData, holder)
            Position.VendasDaSemana -> bindVendasDaSemana(weekSalesData, holder)
            Position.MonthlySales -> bindMonthlySalesData(yearlySales, holder)
            Position.VendasPagamento -> bindVendasPagamentoData(storesData, holder)
            Position.Top5Vendas -> bindTop10Data(top10Data, holder)
            Position.Operators -> bindOperatorsData(operatorData, holder)
            Position.Families -> bindFamiliesData(familiesData, holder)
            Position.SubFamilies -> bindSubFamiliesData(subfamiliesData, holder)
        }
    }

    //Chart types
    enum class ChartType {
        FrontInfoType,
        BarChartType,
        PieChartType,
    }

    /**
     * Draws one bar per calendar month, oldest first, summing every row that has the same year and
     * month, such as rows for several stores.
     */
    private fun bindMonthlySalesData(
        monthlySales: StatusDataHolder<List<MonthTotal>>,
        holder: RecyclerView.ViewHolder,
    ) {
        val labels = mutableMapOf<Float, String>()
        (holder as BarChartHolder).apply {
            // Bar holders are recycled among the four bar pages, so each bind reapplies chart
            // settings, status, title and data instead of trusting what the view last showed.
            barChartView.setBarChartSettings(currentCurrency)
            // The indicators follow the status, but drawing below depends only on whether a
            // dataset is present, so a failed source with old data still draws it.
            when (monthlySales.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            barChartTitle.setText(R.string.FaturacaoMensal)
            // Clearing first means that a null or empty dataset leaves a blank chart rather than
            // another page's bars.
            barChartView.clear()
            monthlySales.dataset?.let { it ->
                if (it.isEmpty()) return@let

                // Group by full key (ano + mes), e.g. "202505"
                val groupedByMonthYear = it.groupBy {
                    val ano = it.ano
                    val mes = String.format("%02d", it.mes) // zero-padded month to keep sorting order
                    "$ano$mes" // sortable unique key
                }.toSortedMap() // This ensures keys are sorted alphabetically

                // groupBy never yields an empty group, so first is always present and the fallback
                // of 1 is not reached. For example, rows of 100 and 250 for 2024-05 become a
                // single total of 350 with loja set to 0.
                val result = groupedByMonthYear.map { entry ->
                    val first = entry.value.firstOrNull()
                    val ano = first?.ano ?: 1
                    val mes = first?.mes ?: 1
                    val total = entry.value.sumOf { it.total }

                    MonthTotal(
                        ano = ano,
                        loja = 0,
                        mes = mes,
                        total = total,
                    )
                }

                val entries = ArrayList<BarEntry>()

                //list of dates for marker
                val datesList = result.map {
                    // Marker texts are built in the same order as the bar indices, so the marker
                    // for bar i shows the full month and year of result[i].
                    LocalDate.of(it.ano, it.mes, 1).format(DateTimeFormatter.ofPattern("MMMM yyyy"))
                }

                // The marker receives the currency symbol and the date list when it is built, so
                // it has to be recreated on each bind to pick up a new symbol or new months.
                val markerView = DateValueChartMarkerView(
                    holder.itemView.context,
                    R.layout.chart_marker_layout,
                    currentCurrency,
                    datesList
                )
                barChartView.marker = markerView

                // Labels compare against the device's year, not the adapter date.
                val currentYear = LocalDate.now().year

                // X positions are list indices, not months, so gaps between months close up. For
                // example, Jan and Mar of the current year sit at x 0 and 1, labelled by month
                // only, while a prior-year month is labelled like "Dec/23".
                result.forEachIndexed { index, it ->
                    val total = it.total.toFloat()
                    entries.add(BarEntry(index.toFloat(), total))
                    val date = LocalDate.of(it.ano, it.mes, 1)
                    val labelDate = if (it.ano == currentYear) {
                        date.format(DateTimeFormatter.ofPattern("MMM")) // only month
                    } else
                        date.format(DateTimeFormatter.ofPattern("MMM/yy")) // include year
                    labels[index.toFloat()] = labelDate
                }

                // Values are hidden on the bars; amounts are shown through the marker instead.
                val dataSet = BarDataSet(entries, "").apply {
                    colors = barChartColors
                    setDrawValues(false)
                }

                val barData = BarData(dataSet)
                barData.setDrawValues(false)
                barChartView.data = barData

                barChartView.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    isGranularityEnabled = true
                    // The label map is keyed by the float index, so the axis only labels exact
                    // whole-number ticks, which granularity 1 enforces.
                    valueFormatter = object : IndexAxisValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return labels.getOrDefault(value, "")  // Returns label or empty if index is missing
                        }
                    }
                }

                // Refresh chart
                barChartView.invalidate()
            }
        }
    }

    /**
     * Sums every store's per-slot totals and draws a bar only for the slots whose sum is positive,
     * packed left so that empty slots leave no gaps.
     */
    private fun bindVendasDiariasData(
        storeSales: StatusDataHolder<List<Store>>,
        holder: RecyclerView.ViewHolder,
    ) {
        // Maps a bar's x position to its original slot index and summed value, so the axis can
        // label bars with the real slot after the empty ones are dropped.
        val formattedLabels = mutableMapOf<Int, Map.Entry<Int, Float>>()
        (holder as BarChartHolder).apply {
            barChartView.setBarChartSettings(currentCurrency)
            when (storeSales.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            barChartTitle.setText(R.string.VendasDiarias)
            barChartView.clear()
            storeSales.dataset?.let { storeList ->
                if (storeList.isEmpty()) return@let

                val entries = ArrayList<BarEntry>()
                var graphIndex = 0

                // A slot is the index into totalByHour, and each entry collects that slot's sum
                // across all stores. Being a LinkedHashMap, it keeps slots in the order first
                // seen, which is ascending.
                val groupedList = mutableMapOf<Int, Float>()

                // Stores whose totalByHour is null add nothing. Lists of different lengths merge
                // by index, so a longer list simply adds more slots.
                storeList.forEach { item ->
                    item.totalByHour?.forEachIndexed { index, _ ->
                        var prevValue = item.totalByHour?.getOrNull(index) ?: 0f
                        if (groupedList.containsKey(index)) {// add to current
                            prevValue += groupedList[index] ?: 0f
                        }
                        groupedList[index] = prevValue
                    }
                }

                // Example: if only slots 9 and 14 have positive sums, they become x 0 and x 1, and
                // the axis below labels them "9h" and "14h".
                groupedList.entries.forEach { (i, v) ->
                    if (v > 0f) {
                        formattedLabels[graphIndex] = object : Map.Entry<Int, Float> {
                            override val key: Int = i
                            override val value: Float = v
                        }
                        graphIndex += 1
                    }
                }
                // With no positive slot, the chart stays empty and only the axis formatter below
                // is updated.
                if (graphIndex == 0) {
                    barChartView.clear()
                }

                // A data set is built only when the kept values add up to more than zero, so the
                // chart is never given a set with no bars.
                var totalValue = 0f
                formattedLabels.entries.forEach {
                    val x = it.key.toFloat()
                    val y = it.value.value
                    entries.add(BarEntry(x, y))
                    totalValue += it.value.value
                }

                if (totalValue > 0f) {
                    val dataSet = BarDataSet(entries, "").apply {
                        colors = barChartColors
                        valueTextColor = ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.labelTextColor
                        )
                        valueFormatter = CurrencyFormatter(currentCurrency)
                    }

                    val barData = BarData(dataSet).apply {
                        setValueFormatter(
                            CurrencyFormatter(currentCurrency)
                        )
                    }
                    barChartView.data = barData
                }

                barChartView.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    isGranularityEnabled = true
                    valueFormatter = object : IndexAxisValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            // The x value is truncated to an index; ticks without a kept slot get
                            // no label.
                            val indexData = formattedLabels[value.toInt()]
                            return if (indexData == null)
                                ""
                            else
                                "${DecimalFormat("##.###").format(indexData.key)}h"
                        }
                    }
                }

                // Refresh chart
                barChartView.invalidate()
            }
        }
    }

    /**
     * Compares four totals summed over all stores: the same day last year, the same day last
     * month, the same weekday last week (taken from the week page) and the current total.
     */
    private fun bindVendasHomologas(
        storeSales: StatusDataHolder<List<Store>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as BarChartHolder).apply {
            barChartView.setBarChartSettings(currentCurrency)
            when (storeSales.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            barChartTitle.setText(R.string.VendasHomologas)
            barChartView.clear()
            storeSales.dataset?.let { it ->
                if (it.isEmpty()) return@let

                val entries = ArrayList<BarEntry>()
                // Totals for last month, last year and the current period
                var lastMonth = 0f
                var lastYear = 0f
                var currentValue = 0f
                // Null totals or values count as zero, so a store with missing figures adds
                // nothing to any bar.
                it.forEachIndexed { _, store ->
                    currentValue += store.total ?: 0f
                    lastMonth += store.values?.lastMonth ?: 0f
                    lastYear += store.values?.lastYear ?: 0f
                }

                // The chart is drawn if any one of the four totals is positive. lastWeekDaySale
                // may be positive here even when this page's own data is all zero.
                if (lastMonth > 0f || lastYear > 0f || currentValue > 0 || lastWeekDaySale > 0) {
                    // The x order is fixed and must match vendasHomologasLabels: 0 last year, 1
                    // last month, 2 a week ago, 3 current.
                    entries.add(BarEntry(0f, lastYear))
                    entries.add(BarEntry(1f, lastMonth))
                    entries.add(BarEntry(2f, lastWeekDaySale.toFloat()))
                    entries.add(BarEntry(3f, currentValue))
                    val dataSet = BarDataSet(entries, "").apply {
                        colors = barChartColors
                        valueTextSize = 10f
                        valueTextColor = ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.labelTextColor
                        )
                    }
                    val barData = BarData(dataSet)
                    barData.setValueFormatter(CurrencyFormatter(currentCurrency))
                    barChartView.data = barData
                }
                // Each label is computed from a fresh copy of ApiController.currentDate, or from
                // now when that is null. This keeps the year, month and seven-day shifts from
                // stacking on one another.
                val stamp = Calendar.getInstance()
                stamp.time = ApiController.currentDate ?: Date()
                stamp.add(Calendar.YEAR, -1)
                val lastYearYAxis = Utils.getDateString(stamp.time)
                stamp.time = ApiController.currentDate ?: Date()
                stamp.add(Calendar.MONTH, -1)
                val lastMonthYAxis = Utils.getDateString(stamp.time)
                stamp.time = ApiController.currentDate ?: Date()
                stamp.add(Calendar.DAY_OF_YEAR, -7)
                val lastWeekSameDayYAxis = Utils.getDateString(stamp.time)
                // Unlike the three shifted dates, this one passes the possibly null date straight
                // to Utils.getDateString.
                val currentYAxis = Utils.getDateString(ApiController.currentDate)
                val vendasHomologasLabels = arrayOf(
                    lastYearYAxis, // atras
                    lastMonthYAxis, // atras
                    lastWeekSameDayYAxis,// atras
                    currentYAxis
                )
                barChartView.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    isGranularityEnabled = true
                    valueFormatter = object : IndexAxisValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return vendasHomologasLabels.getOrNull(value.toInt())
                                ?: ""  // Show an empty string if index exceeds list size
                        }
                    }
                }

                // Refresh chart
                barChartView.invalidate()
            }
        }
    }

    /**
     * Draws eight daily totals, from seven days before the reference day up to the reference day,
     * summed over all stores. As a side effect it feeds the comparison page's week-ago bar.
     */
    private fun bindVendasDaSemana(
        weekSales: StatusDataHolder<List<WeekSalesResponse.Response.Content.Store>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as BarChartHolder).apply {
            barChartView.setBarChartSettings(currentCurrency)

            when (storesData.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            barChartTitle.setText(R.string.vendas_ultimos_dias)
            barChartView.clear()
            weekSales.dataset?.let { data ->
                if (data.isEmpty()) return@let
                // Every store's sales go into one list, so that sales with the same date from
                // different stores can be summed.
                val salesReal = mutableListOf<WeekSalesResponse.Response.Content.Store.Sale>()
                data.forEach {
                    salesReal.addAll(it.sales)
                }
                // Dates are later looked up with LocalDate.toString(), which is ISO yyyy-MM-dd.
                // Sales whose date string has any other form never match and are drawn as zero.
                val salesFixed = salesReal.groupBy {
                    it.date
                }
                val salesAccumulated = salesFixed.mapValues { data ->
                    var total = 0.0
                    data.value.forEach {
                        total += it.total
                    }
                    total
                }

                // Converts the adapter date, or now when it is null, into a LocalDate in the
                // device's default time zone, through Calendar.
                val adapterStamp = Calendar.getInstance()
                adapterStamp.time = adapterDate ?: Date()

                val currentDate = LocalDate.of(
                    adapterStamp.get(Calendar.YEAR),
                    adapterStamp.get(Calendar.MONTH) + 1, // Java Calendar months are 0-11
                    adapterStamp.get(Calendar.DAY_OF_MONTH)
                )

                val entries = ArrayList<BarEntry>()
                val fullDateForCurrent =
                    currentDate.format(DateTimeFormatter.ofPattern("dd/MMM")) // current date full
                val displayLabels = mutableListOf<String>()

                val mchartMarkerData = mutableListOf<String>()
                val dateFormat = DateTimeFormatter.ofPattern("EEEE dd MMMM")

                (7 downTo 0).forEach {
                    // The loop counts down from 7 to 0, so bars run oldest to newest. For a
                    // reference day of 10 March, x 0 is 3 March labelled "d-7" and x 7 is 10 March
                    // with its own date as label.
                    val dateToFind = currentDate.minusDays(it.toLong())

                    val markerValue = dateToFind.format(dateFormat)
                    mchartMarkerData.add(markerValue)

                    val keyDate = dateToFind.toString()
                    val totalSales = salesAccumulated[keyDate]?.toFloat() ?: 0f
                    // Days with no sales still get a zero bar, so there are always eight bars.
                    entries.add(BarEntry((7 - it).toFloat(), totalSales))

                    if (it == 0) {
                        displayLabels.add(fullDateForCurrent)
                    } else {
                        displayLabels.add("d-$it")
                    }
                }

                val markerView = DateValueChartMarkerView(
                    holder.itemView.context,
                    R.layout.chart_marker_layout,
                    currentCurrency,
                    mchartMarkerData
                )
                barChartView.marker = markerView

                // This is the same day as bar x 0, and its total becomes the comparison page's
                // third bar.
                val aWeekAgo = currentDate.minusDays(7).toString()
                lastWeekDaySale = salesAccumulated[aWeekAgo] ?: 0.0
                // The refresh is posted instead of called directly, because notifying RecyclerView
                // while it is binding or laying out is not allowed. Only the comparison page is
                // rebound, so this does not loop back to the week page.
                holder.itemView.post {
                    //update vendas atrás
                    notifyItemChanged(Position.VendasHomologas.ordinal)
                }
                val dataSet = BarDataSet(entries, "").apply {
                    colors = barChartColors
                    valueTextSize = 10f
                    valueTextColor = ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.labelTextColor
                    )
                }
                val barData = BarData(dataSet)
                barData.setValueFormatter(CurrencyFormatter(currentCurrency))
                barChartView.data = barData

                barChartView.xAxis.apply {
                    position = XAxis.XAxisPosition.BOTTOM
                    granularity = 1f
                    isGranularityEnabled = true
                    valueFormatter = object : IndexAxisValueFormatter() {
                        override fun getFormattedValue(value: Float): String {
                            return displayLabels.getOrNull(value.toInt())
                                ?: ""
                        }
                    }
                }

                // Refresh chart
                barChartView.invalidate()
            }
        }
    }

    /**
     * Merges payment types across stores by codigo into one pie slice each, and draws only the
     * types whose merged total is positive.
     */
    private fun bindVendasPagamentoData(
        storeSales: StatusDataHolder<List<Store>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as PieChartHolder).apply {
            pieChartView.setPieChartSettings(currentCurrency)
            when (storeSales.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            pieChartTitle.setText(R.string.PagamentosTipo)
            pieChartView.clear()
            storeSales.dataset?.let {
                if (it.isEmpty()) return@let
                val entries = ArrayList<PieEntry>()
                // Keyed by codigo, so types with the same code from different stores add into one
                // slice that keeps the first description seen.
                val labels = mutableMapOf<Int, Store.PaymentType>()
                it.forEach { store ->
                    store.paymentTypes?.forEach { paymentType ->
                        var obj: Store.PaymentType
                        if (labels.containsKey(paymentType.codigo)) {
                            obj = labels[paymentType.codigo] ?: Store.PaymentType()
                            obj.total = obj.total?.plus(paymentType.total ?: 0f)
                        } else {
                            // A new object is created on first sight, so that later additions
                            // change this merged copy and not the store's own PaymentType.
                            obj = Store.PaymentType()
                            obj.codigo = paymentType.codigo
                            obj.descricao = paymentType.descricao
                            obj.total = paymentType.total
                        }
                        labels[paymentType.codigo] = obj
                    }
                }
                // Slices follow the order in which codes were first seen; zero or negative totals
                // are dropped.
                labels.values.forEach { payment ->
                    if ((payment.total ?: 0f) > 0f) {
                        entries.add(
                            PieEntry(
                                payment.total ?: 0f,
                                payment.descricao ?: "",
                            )
                        )
                    }
                }

                // If no type has a positive total, the chart is left empty.
                if (entries.size > 0) {
                    val dataSet = PieDataSet(entries, "").applyFormating()
                    val pieData = PieData(dataSet).apply {
                        setValueFormatter(CurrencyFormatter(currentCurrency))
                    }
                    pieChartView.data = pieData
                } else {
                    pieChartView.clear()
                }
            }
        }
    }

    /**
     * Shows the ten products with the highest quantity, leaving out any whose quantity is not
     * positive, so there may be fewer than ten slices.
     */
    private fun bindTop10Data(
        topData: StatusDataHolder<ArrayList<StoreSalesProductsResponse.ProductSales>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as PieChartHolder).apply {
            pieChartView.setPieChartSettings(currentCurrency)
            when (topData.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            pieChartTitle.setText(R.string.top10Vendas)
            pieChartView.clear()
            topData.dataset?.let {
                if (it.isEmpty()) return@let
                // The sort changes the ArrayList held in top10Data itself, so the stored data
                // stays sorted after the bind.
                it.sortByDescending { product ->
                    product.qtd
                }
                val entries = ArrayList<PieEntry>()
                // Taking the top ten happens before the positive check, so products of zero
                // quantity within the top ten reduce the slice count rather than letting lower
                // ranks in.
                val list = it.take(10)
                list.forEach { product ->
                    if (product.qtd > 0f) {
                        entries.add(
                            PieEntry(
                                product.qtd,
                                product.descricao ?: "",
                            )
                        )
                    }
                }
                if (entries.size > 0) {
                    val dataSet = PieDataSet(entries, "").applyFormating()
                    val pieData = PieData(dataSet).apply {
                        // Quantities are shown as whole numbers with no currency, unlike the other
                        // pie pages.
                        setValueFormatter(DefaultAxisValueFormatter(0))
                    }
                    pieChartView.data = pieData
                } else {
                    pieChartView.clear()
                }
            }
        }
    }

    /**
     * Draws one slice per operator with its total sales, in the order the data arrives, with no
     * merging or filtering.
     */
    private fun bindOperatorsData(
        operatorData: StatusDataHolder<ArrayList<StoreSalesOperatorsResponse.OperatorSale>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as PieChartHolder).apply {
            pieChartView.setPieChartSettings(currentCurrency)
            when (operatorData.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            pieChartTitle.setText(R.string.VendasOperadores)
            pieChartView.clear()

            operatorData.dataset?.let {
                if (it.isEmpty()) return@let
                val entries = ArrayList<PieEntry>()
                // Every operator gets a slice whatever its total; a null name becomes an empty
                // label.
                it.forEach { operator ->
                    entries.add(
                        PieEntry(
                            operator.total,
                            operator.nome ?: "",
                        )
                    )
                }
                if (entries.size > 0) {
                    val dataSet = PieDataSet(entries, "").applyFormating()
                    val pieData = PieData(dataSet).apply {
                        setValueFormatter(CurrencyFormatter(currentCurrency))
                    }
                    pieChartView.data = pieData
                } else {
                    pieChartView.clear()
                }
            }
        }
    }

    /**
     * Draws one slice per product family with its sales total, in the order received and without
     * filtering.
     */
    private fun bindFamiliesData(
        familiesData: StatusDataHolder<ArrayList<StoreSalesFamiliesResponse.FamilySales>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as PieChartHolder).apply {
            pieChartView.setPieChartSettings(currentCurrency)
            when (familiesData.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            pieChartTitle.setText(R.string.VendasFamilias)
            pieChartView.clear()

            familiesData.dataset?.let {
                if (it.isEmpty()) return@let
                val entries = ArrayList<PieEntry>()
                it.forEach { family ->
                    entries.add(
                        PieEntry(
                            family.total,
                            family.descricao ?: "",
                        )
                    )
                }
                if (entries.size > 0) {
                    val dataSet = PieDataSet(entries, "").applyFormating()
                    val pieData = PieData(dataSet).apply {
                        setValueFormatter(CurrencyFormatter(currentCurrency))
                    }
                    pieChartView.data = pieData
                } else {
                    pieChartView.clear()
                }
            }
        }
    }

    /**
     * Draws one slice per subfamily with its sales total, in the order received and without
     * filtering.
     */
    private fun bindSubFamiliesData(
        subFamiliesData: StatusDataHolder<ArrayList<StoreSalesSubFamiliesResponse.SubFamilySales>>,
        holder: RecyclerView.ViewHolder,
    ) {
        (holder as PieChartHolder).apply {
            pieChartView.setPieChartSettings(currentCurrency)
            when (subFamiliesData.holderStatus) {
                HolderStatus.Loading -> {
                    errorStatusTV.hide()
                    progressBar.show()
                    loadingInfo.show()
                }

                HolderStatus.Done -> {
                    errorStatusTV.hide()
                    progressBar.hide()
                    loadingInfo.hide()
                }

                HolderStatus.Error -> {
                    errorStatusTV.show()
                    progressBar.hide()
                    loadingInfo.hide()
                }
            }
            pieChartTitle.setText(R.string.VendasSubFamilias)
            pieChartView.clear()

            subFamiliesData.dataset?.let {
                if (it.isEmpty()) return@let
                val entries = ArrayList<PieEntry>()
                it.forEach { subFamily ->
                    entries.add(
                        PieEntry(
                            subFamily.total,
                            subFamily.descricao ?: "",
                        )
                    )
                }
                if (entries.size > 0) {
                    val dataSet = PieDataSet(entries, "").applyFormating()
                    val pieData = PieData(dataSet).apply {
                        setValueFormatter(CurrencyFormatter(currentCurrency))
                    }
                    pieChartView.data = pieData
                } else {
                    pieChartView.clear()
                }
            }
        }
    }

    /**
     * Shared pie styling: white 12-size sans-serif values on slices coloured from barChartColors,
     * with a small gap between slices.
     */
    private fun PieDataSet.applyFormating(): PieDataSet = this.apply {
        valueTextColor = Color.WHITE
        valueTextSize = 12f
        valueTypeface = Typeface.SANS_SERIF
        colors = barChartColors
        sliceSpace = 1f
    }

    /**
     * The declaration order defines the page order. Each ordinal is an adapter position that is
     * used by getItemCount, by the notify calls and by the index-based item ids. Reordering
     * entries moves pages and changes which setters refresh which page.
     */
    enum class Position(
        val chartType: ChartType
    ) {
        FrontInfo(chartType = ChartType.FrontInfoType),
        VendasDiarias(chartType = ChartType.BarChartType), //dia
        VendasHomologas(chartType = ChartType.BarChartType), // mes, ano, 7 dias atras
        VendasDaSemana(chartType = ChartType.BarChartType), // vendas 7 dias atras
        MonthlySales(chartType = ChartType.BarChartType), // vendas mensais
        VendasPagamento(chartType = ChartType.PieChartType), // tipos de pagamento
        Top5Vendas(chartType = ChartType.PieChartType),
        Operators(chartType = ChartType.PieChartType),
        Families(chartType = ChartType.PieChartType),
        SubFamilies(chartType = ChartType.PieChartType);

        companion object {
            /**
             * Any position that matches no ordinal, such as a negative one, resolves to FrontInfo
             * instead of throwing.
             */
            fun fromPosition(position: Int): Position {
                return entries.find { it.ordinal == position } ?: FrontInfo
            }
        }
    }

    /**
     * An inner class, because it reads the adapter's type and currentCurrency while binding.
     */
    inner class FrontInfoHolder(binding: FragmentFrontInfoBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {

        private val titleTV: TextView = binding.titleFrontInfo
        private val totalRecebidoTV: TextView = binding.TotalRecebidoValue
        private val totalReceberTV: TextView = binding.TotalReceberValue
        private val totalVendasTV: TextView = binding.TotalVendasValue
        private val ticketMedioTV: TextView = binding.TicketMedioValue
        private val totalDocsTV: TextView = binding.TotalDocsValue
        private val consumoAbertoTV = binding.consumoEmAbertoTV

        // Progress bar for first two
        private val progressBarTV: ProgressBar = binding.loadLayout.progressBar
        private val loadingInfoTV: TextView = binding.loadLayout.tvStatus

        // Progress bar for third
        private val progressConsumo: ProgressBar = binding.progressBarConsumo

        // Error label for first two
        private val errorStatusTV: TextView = binding.errorStatusTV

        /**
         * Fills the summary figures from every store. Until stores are Done or Error, it shows
         * only dashes and the loading indicator.
         */
        fun bindData(storesData: StatusDataHolder<List<Store>>) {
            titleTV.setText(when (type) {
                PagerType.AllStores -> { R.string.vendas_globais}
                PagerType.SingleStore -> {R.string.sales_of_store}
            })
            // Resetting first makes a recycled or reloading card show dashes rather than the
            // previous figures.
            resetHolderValues()
            // Done and Error both fall through to the totals, so a failed source that still holds
            // a dataset shows its figures next to the error label.
            when (storesData.holderStatus) {
                HolderStatus.Done, HolderStatus.Error -> {
                    errorStatusTV.hide()
                    progressBarTV.hide()
                    loadingInfoTV.hide()
                    if (storesData.holderStatus == HolderStatus.Error)
                        errorStatusTV.show()
                }

                else -> {
                    errorStatusTV.hide()
                    progressBarTV.show()
                    loadingInfoTV.show()
                    // The early return leaves the dashes in place while loading.
                    return
                }
            }
            // Totals are summed across stores, and null values count as zero.
            var recebido = 0f
            var areceber = 0f
            var vendas = 0f
            var avgTicket = 0f
            var totalDocs = 0
            storesData.dataset?.apply {
                for (store in this) {
                    recebido += store.values?.received ?: 0f
                    areceber += store.values?.toReceive ?: 0f
                    vendas += store.total ?: 0f
                    avgTicket = store.values?.avgTicket?.toFloat() ?: 0f
                    totalDocs += store.values?.ticketCount ?: 0
                }
            }

            totalRecebidoTV.tweenAnim(currentCurrency, recebido)
            totalReceberTV.tweenAnim(currentCurrency, areceber)
            totalVendasTV.tweenAnim(currentCurrency, vendas)
            // The average ticket is total sales divided by the summed ticket count; for example,
            // 1500 over 30 documents shows 50. With zero documents it shows "0" and the symbol
            // instead of dividing, which would give NaN or infinity.
            if (totalDocs == 0)
                ticketMedioTV.text = "0$currentCurrency"
            else
                ticketMedioTV.tweenAnim(currentCurrency, vendas/totalDocs)
            totalDocsTV.text = totalDocs.toString()
        }

        /**
         * Fills the open-consumption figure, summing valor across every detail of every response.
         * Null responses, contents or detail lists add nothing.
         */
        fun bindOpenConsumptionData(openConsumptionData: StatusDataHolder<List<StoreConsumptionResponse>>) {
            resetOpenConsumption()
            when (openConsumptionData.holderStatus) {
                // On Done this leaves the shared error label as bindData set it, while on Error it
                // shows the label whatever the stores status was.
                HolderStatus.Done, HolderStatus.Error -> {
                    progressConsumo.hide()
                    if (openConsumptionData.holderStatus == HolderStatus.Error)
                        errorStatusTV.show()
                }

                else -> {
                    // While consumption is loading, the shared error label is hidden even if the
                    // stores data failed.
                    errorStatusTV.hide()
                    progressConsumo.show()
                    return
                }
            }
            var consumoEmAberto = 0f
            openConsumptionData.dataset?.forEach {
                it.response?.content?.consumptionDetail?.forEach { detail ->
                    consumoEmAberto += detail.valor
                }
            }

            consumoAbertoTV.tweenAnim(currentCurrency, consumoEmAberto)
        }

        /**
         * Dashes mark figures that are not yet known; tweenAnim replaces them after loading.
         */
        private fun resetHolderValues() {
            totalRecebidoTV.text = "---"
            totalReceberTV.text = "---"
            totalVendasTV.text = "---"
            ticketMedioTV.text = "---"
            totalDocsTV.text = "---"
        }

        private fun resetOpenConsumption() {
            consumoAbertoTV.text = "---"
        }
    }

    /**
     * Used by all four bar pages; its fields are public because the adapter's bind methods fill
     * them directly.
     */
    inner class BarChartHolder(binding: FragmentBarchartBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        val barChartTitle = binding.barChartTitle
        val barChartView: BarChart = binding.barChartView

        // Common
        val progressBar: ProgressBar = binding.loadLayout.progressBar
        val loadingInfo: TextView = binding.loadLayout.tvStatus

        val errorStatusTV: TextView = binding.errorStatusBarTV
    }

    /**
     * Used by all five pie pages; like the bar holder, it only exposes its views for the adapter
     * to fill.
     */
    inner class PieChartHolder(binding: FragmentPiechartBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {

        val pieChartTitle = binding.pieChartTitle
        val pieChartView: PieChart = binding.pieChartView

        // Common
        val progressBar: ProgressBar = binding.loadLayout.progressBar
        val loadingInfo: TextView = binding.loadLayout.tvStatus

        val errorStatusTV: TextView = binding.errorStatusPieTV
    }

    /**
     * Together with setHasStableIds always forcing true, each page's id is its position, so for
     * example MonthlySales always has id 4. The id stays stable because a position always shows
     * the same page.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
