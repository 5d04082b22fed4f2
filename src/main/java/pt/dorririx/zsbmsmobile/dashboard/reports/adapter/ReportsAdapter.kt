/*
 * Shows a report dataset as table rows in a RecyclerView, each row with up to four text columns
 * and an optional nested list of sub-rows. swapData must run before rows are bound, because the
 * stored dataset's columnCount decides which columns are shown and where the column guideline
 * sits. sort reorders the stored dataset in place and resubmits copies of its rows. ListAdapter
 * then diffs the new list on its own by row id and rebinds every matched item.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.setEvenOddColor

class ReportsAdapter : ListAdapter<ReportsDataset.Row, ReportsAdapter.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Keeps the whole dataset, not only its rows, so binding and sorting can read columnCount and
     * reorder the source.
     */
    fun swapData(data: ReportsDataset) {
        rowData = data
        submitList(data.rows)
    }

    private var rowData: ReportsDataset? = null

    /**
     * Returns the same dataset object after sorting, or null if swapData was never called.
     */
    fun sort(field: Utils.Field) : ReportsDataset? {
        rowData?.sortThisField(field)
        // Copying gives a fresh list of new row objects, so submitList does not skip it as the
        // same list already shown.
        val sortedRows = rowData?.rows?.map { it.copy() }
        submitList(sortedRows)
        return rowData
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ReportsDataset.Row>() {
            override fun areItemsTheSame(oldItem: ReportsDataset.Row, newItem: ReportsDataset.Row): Boolean {
                // Use IDs for unique items
                return oldItem.id == newItem.id
            }

            // Every item matched by id is rebound, so sorted or refreshed text always reaches
            // recycled holders.
            override fun areContentsTheSame(oldItem: ReportsDataset.Row, newItem: ReportsDataset.Row): Boolean {
                // Return false to always trigger a rebind for this item
                return false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_table_data, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = currentList.getOrNull(position)
        if (row != null) {
            holder.tableDataField1.text = row.field1
            holder.tableDataField2.text = row.field2
            holder.tableDataField3.text = row.field3
            holder.tableDataField4.text = row.field4

            // A null dataset counts as zero columns, so columns 3 and 4 are hidden.
            holder.tableDataField3.visibility = if ((rowData?.columnCount ?: 0) >= 3) View.VISIBLE else View.GONE
            holder.tableDataField4.visibility = if ((rowData?.columnCount ?: 0) >= 4) View.VISIBLE else View.GONE

            // Four columns put the guideline at 40%, three at 50%, and any other count, including
            // null, at 60%.
            holder.guide.setGuidelinePercent(when (rowData?.columnCount){
                3 -> 0.5f
                4 -> 0.4f
                else -> 0.6f
            })

            holder.linearLayoutMenus.bindMenuProducts(row.extraRows)
            holder.itemView.setEvenOddColor(position)
        }
    }

    /**
     * Rebuilds the nested sub-row views from scratch on each bind. Without removeAllViews, a
     * recycled holder would keep the sub-rows of the item it showed before.
     */
    private fun LinearLayout.bindMenuProducts(products: List<ReportsDataset.Row>?) {
        val hasProducts = !products.isNullOrEmpty()
        visibility = if (hasProducts) View.VISIBLE else View.GONE
        removeAllViews()

        if (!hasProducts) return

        val inflater = LayoutInflater.from(context)
        products?.forEach { row ->
            val itemView = inflater.inflate(R.layout.item_submenu_report_cl, null)
            // An empty name is shown as " - " instead of an empty cell.
            val data = if (row.field1.isEmpty()) " - " else row.field1
            itemView.findViewById<TextView>(R.id.productTextView).text = data
            itemView.findViewById<TextView>(R.id.menuProductQtd).text = row.field2
            itemView.findViewById<TextView>(R.id.menuProductValor).text = row.field3
            val totalView = itemView.findViewById<TextView>(R.id.menuProductTotal)
            totalView.text = row.field4
            // Sub-rows show a total only for four-column reports, and then narrow the first column
            // to 40% from 50%, matching the parent row layout.
            totalView.visibility = if (rowData?.columnCount == 4) View.VISIBLE else View.GONE
            val guideline = itemView.findViewById<Guideline>(R.id.guideline)
            if (rowData?.columnCount == 4) guideline.setGuidelinePercent(0.4f)
            else guideline.setGuidelinePercent(0.5f)
            addView(itemView)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tableDataField1: TextView = view.findViewById(R.id.tableDataField1)
        val tableDataField2: TextView = view.findViewById(R.id.tableDataField2)
        val tableDataField3: TextView = view.findViewById(R.id.tableDataField3)
        val tableDataField4: TextView = view.findViewById(R.id.tableDataField4)
        val guide: Guideline = view.findViewById(R.id.guideline)
        val linearLayoutMenus: LinearLayout = view.findViewById(R.id.linearLayoutMenus)
    }
}
