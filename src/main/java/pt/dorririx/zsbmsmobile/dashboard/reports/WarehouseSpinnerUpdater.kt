/*
 * Drives the warehouse spinner from a network load of warehouses. Loading shows the progress bar
 * and the loading message. Failure hides the bar and shows the error text. Success installs a new
 * adapter and selection listener for the given store and hides both the bar and the text. The
 * spinner's own visibility is never changed here; only its adapter and listener are.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.ContentLoadingProgressBar

import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.dashboard.reports.stocks.SpinnerWarehouseAdapter
import pt.dorririx.zsbmsmobile.dashboard.repository.NetworkResource

class WarehouseSpinnerUpdater(
    private val progressBarSpinner: ContentLoadingProgressBar,
    private val tvSpinner: TextView,
    private val warehouseSpinner: AppCompatSpinner,
    private val fragment: ReportsPageFragment,
    private val store: Store
) {
    fun update(resource: NetworkResource<List<Warehouse>>) {
        when (resource) {
            is NetworkResource.Failure -> {
                progressBarSpinner.visibility = View.GONE
                tvSpinner.visibility = View.VISIBLE
                tvSpinner.text = resource.throwable.localizedMessage
            }
            is NetworkResource.Loading -> {
                progressBarSpinner.visibility = View.VISIBLE
                tvSpinner.visibility = View.VISIBLE
                tvSpinner.setText(resource.loadingMessage)
            }
            is NetworkResource.Success -> {
                // The adapter is replaced before a new WarehouseSelectionListener is attached, so
                // each reload gets a listener that ignores its first selection callback.
                warehouseSpinner.adapter = SpinnerWarehouseAdapter(resource.data, fragment.layoutInflater)
                progressBarSpinner.visibility = View.GONE
                tvSpinner.visibility = View.GONE

                // we set the listener to handle any changes in the warehouse spinner
                warehouseSpinner.onItemSelectedListener = WarehouseSelectionListener(resource, fragment, store)
            }
        }
    }
}
