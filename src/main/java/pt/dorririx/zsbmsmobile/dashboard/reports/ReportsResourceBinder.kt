/*
 * Turns each state of a reports network resource into visibility, text and background changes on
 * views the caller has already inflated. The caller passes in every view reference, plus the
 * adapter, fragment and store. Loading and Failure only toggle visibility and set the status text.
 * Success also hands the rows to the adapter, sizes the table by the dataset's column count and
 * fills in the headers and summary. The function keeps no state of its own, so what the screen
 * shows is the result of the latest call on top of whatever earlier calls left on the views.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.reports.adapter.ReportsAdapter
import pt.dorririx.zsbmsmobile.dashboard.reports.data.ReportsDataset
import pt.dorririx.zsbmsmobile.dashboard.repository.NetworkResource
import pt.dorririx.zsbmsmobile.databinding.LayoutReportsBinding
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty
import pt.dorririx.zsbmsmobile.utils.hideAll
import pt.dorririx.zsbmsmobile.utils.showAll

/**
 * Binds a [NetworkResource] of [ReportsDataset] to the UI components.
 *
 * - Loading  → show loader, hide content, status = the resource's loading message
 * - Success  → show content, hide loader, status = if empty then “No data” else hidden
 *              update column headers/titles and summary values
 * - Failure  → show error icon & message, hide content
 */
internal fun bindReportsResource(
    resource: NetworkResource<ReportsDataset>,

    // View references
    loader: ProgressBar,
    ivError: AppCompatImageView,
    tvStatus: TextView,
    binding: LayoutReportsBinding,

    // Collections
    headerViews: List<TextView>,
    summaryViews: List<TextView>,

    // Content pieces
    adapter: ReportsAdapter,
    fragment: ReportsPageFragment,
    store: Store,

    // Headers / summary direct references
    header1: AppCompatTextView,
    header2: AppCompatTextView,
    header3: AppCompatTextView,
    header4: AppCompatTextView,
    summary1: AppCompatTextView,
    summary2: AppCompatTextView,
    summary3: AppCompatTextView,
    summary4: AppCompatTextView
) {
    when (resource) {
        is NetworkResource.Loading -> {
            // Show loader, hide error icon
            loader.visibility = View.VISIBLE
            ivError.visibility = View.GONE

            // Always show status text while loading (use custom message)
            tvStatus.visibility = View.VISIBLE
            // The status text comes from the Loading resource itself, so each caller picks its own
            // loading message.
            tvStatus.setText(resource.loadingMessage)

            // Hide content + summary until load finishes
            binding.recyclerView.visibility = View.GONE
            headerViews.hideAll()
            summaryViews.hideAll()
        }

        is NetworkResource.Success -> {
            binding.recyclerView.visibility = View.VISIBLE
            // The adapter gets the new rows before the empty check, but that check reads
            // resource.data.rows rather than the adapter's item count.
            adapter.swapData(resource.data)
            loader.visibility = View.GONE
            ivError.visibility = View.GONE

            // Show “No data” if the dataset is empty, otherwise hide the status
            tvStatus.visibility =
                if (resource.data.rows.isEmpty()) View.VISIBLE else View.GONE
            if (resource.data.rows.isEmpty()) {
                tvStatus.text = fragment.getString(R.string.no_data_available_in_store, store.descricao)
            }

            // Show headers/summary
            headerViews.showAll()
            // This has to run after headerViews.showAll(), or showAll would make the extra columns
            // visible again. For example, with columnCount 2, header3 and header4 end up GONE.
            header3.visibility = if (resource.data.columnCount >= 3) View.VISIBLE else View.GONE
            header4.visibility = if (resource.data.columnCount >= 4) View.VISIBLE else View.GONE

            // When showSummary is false, the whole summary row stays hidden whatever the column
            // count.
            if (resource.data.showSummary) {
                summaryViews.showAll()
                summary3.visibility = if (resource.data.columnCount >= 3) View.VISIBLE else View.GONE
                summary4.visibility = if (resource.data.columnCount >= 4) View.VISIBLE else View.GONE
            } else {
                summaryViews.hideAll()
            }

            // Column widths / backgrounds depending on columns count
            if (resource.data.columnCount == 2) {
                binding.guideline.setGuidelinePercent(0.6f)
                header2.setBackgroundResource(R.drawable.header_right_corner)
                summary2.setBackgroundResource(R.drawable.total_right_corner)
            } else if (resource.data.columnCount == 3) {
                binding.guideline.setGuidelinePercent(0.5f)
                header3.setBackgroundResource(R.drawable.header_right_corner)
                summary3.setBackgroundResource(R.drawable.total_right_corner)
            } else {
                binding.guideline.setGuidelinePercent(0.4f)
                header4.setBackgroundResource(R.drawable.header_right_corner)
                summary4.setBackgroundResource(R.drawable.total_right_corner)
            }

            // Headers
            header1.text = fragment.getString(resource.data.headers.getOrNull(0) ?: R.string.empty)
            // headers holds string resource ids, and getOrNull falls back to R.string.empty when
            // the list is short. A two-item headers list leaves header3 and header4 with that
            // empty resource.
            header2.text = fragment.getString(resource.data.headers.getOrNull(1) ?: R.string.empty)
            header3.text = fragment.getString(resource.data.headers.getOrNull(2) ?: R.string.empty)
            header4.text = fragment.getString(resource.data.headers.getOrNull(3) ?: R.string.empty)

            // Summary
            summary1.text = fragment.getString(resource.data.summary.field1)
            // field1 is passed to getString, so it is a resource id, while field2 to field4 go
            // through formatOrEmpty instead.
            summary2.text = resource.data.summary.field2.formatOrEmpty()
            summary3.text = resource.data.summary.field3.formatOrEmpty()
            summary4.text = resource.data.summary.field4.formatOrEmpty()
        }

        is NetworkResource.Failure -> {
            headerViews.hideAll()
            summaryViews.hideAll()
            binding.recyclerView.visibility = View.GONE
            loader.visibility = View.GONE

            // Error icon + message
            ivError.visibility = View.VISIBLE
            tvStatus.visibility = View.VISIBLE
            // The exception's localized message wins only when it is non-null and non-empty.
            // Otherwise the generic network error string is shown.
            tvStatus.text = if (!resource.throwable.localizedMessage.isNullOrEmpty())
                resource.throwable.localizedMessage
            else
                fragment.getString(R.string.network_error_nodata)
        }
    }
}
