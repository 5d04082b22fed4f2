/*
 * Maps each state of a session-data network load onto the reports layout: the list, a progress
 * bar, an error icon and a status text. Failure and Loading hide the list and show the status
 * text. Success shows the list, hands the data to the adapter and shows the status text only when
 * there is nothing to list. Every branch sets the list and all three loading-layout views, so any
 * state can follow any other without leftover visibility.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.view.View

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.dashboard.reports.adapter.Swapable
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UISessionData
import pt.dorririx.zsbmsmobile.dashboard.repository.NetworkResource
import pt.dorririx.zsbmsmobile.databinding.LayoutReportsBinding

class SessionsLayoutUpdater(
    private val binding: LayoutReportsBinding,
    private val adapter: Swapable,
    private val fragment: ReportsPageFragment,
    private val store: Store
) {
    fun update(resource: NetworkResource<List<UISessionData>>) {
        when (resource) {
            is NetworkResource.Failure -> {
                binding.recyclerView.visibility = View.GONE
                binding.loadLayout.apply {
                    progressBar.visibility = View.GONE
                    ivErrorStatus.visibility = View.VISIBLE
                    tvStatus.visibility = View.VISIBLE
                    // When the throwable carries no localized message, the network_error_nodata
                    // string is shown instead.
                    tvStatus.text = resource.throwable.localizedMessage ?:
                    fragment.getString(R.string.network_error_nodata)
                }
            }
            is NetworkResource.Success -> {
                binding.recyclerView.visibility = View.VISIBLE
                adapter.swapData(resource.data)
                binding.loadLayout.apply {
                    progressBar.visibility = View.GONE
                    ivErrorStatus.visibility = View.GONE
                    // the status text is only shown when there is nothing to list
                    tvStatus.visibility =
                        if(resource.data.isNullOrEmpty())
                            View.VISIBLE else View.GONE
                    // The text names the store by its descricao; when data exists the text is left
                    // as it was, only hidden.
                    if(resource.data.isNullOrEmpty()) {
                        tvStatus.text = fragment.getString(R.string.no_data_available_in_store, store.descricao)
                    }
                }
            }

            is NetworkResource.Loading -> {
                binding.loadLayout.apply {
                    progressBar.visibility = View.VISIBLE
                    ivErrorStatus.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    tvStatus.setText(resource.loadingMessage)
                }
                binding.recyclerView.visibility = View.GONE
            }
        }
    }
}
