package pt.dorririx.zsbmsmobile.dashboard.reports

import android.view.View
import android.widget.TextView

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.reports.adapter.ReportsAdapter

/**
 * Shows a "No data" message when the adapter holds no items, mentioning
 * the active filter text if there is one; hides the status otherwise.
 */
internal fun updateEmptyStatus(
    tvStatus: TextView,
    adapter: ReportsAdapter,
    fragment: ReportsPageFragment,
    store: Store,
    input: String?
) {
    // Emptiness comes from the adapter's item count, not the dataset rows, so it reflects whatever
    // the adapter currently holds.
    val isEmpty = adapter.itemCount <= 0
    tvStatus.visibility = if (isEmpty) View.VISIBLE else View.GONE
    if (isEmpty) {
        // Show the generic “No data” message when there are no rows in memory.
            if(!input.isNullOrEmpty()) {
                // Null or empty input falls to the plain message; otherwise the filter text is
                // added after the store description.
                tvStatus.text = fragment.getString(
                    R.string.no_data_available_in_store_with_filter,
                    store.descricao,input
                )
            }else {
                tvStatus.text = fragment.getString(
                    R.string.no_data_available_in_store,
                    store.descricao
                )
            }
    }
}
