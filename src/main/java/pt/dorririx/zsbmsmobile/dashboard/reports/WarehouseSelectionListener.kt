package pt.dorririx.zsbmsmobile.dashboard.reports

import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.dashboard.repository.NetworkResource

/**
 * The flag swallows the first selection callback; every later selection pushes the chosen
 * warehouse code for the store.
 */
class WarehouseSelectionListener(
    private val resource: NetworkResource.Success<List<Warehouse>>,
    private val fragment: ReportsPageFragment,
    private val store: Store
) : SpinnerItemSelection {
    // the listener is called when the spinner is first created, we need to ignore this
    private var isStarting = true

    override fun onItemSelected(position: Int) {
        if (isStarting) {
            isStarting = false
        } else {
            val selectedWarehouse = resource.data?.getOrNull(position)
            // A null list or out-of-range position sends code 0.
            fragment.dataViewModel.setWarehouseCode(store, selectedWarehouse?.codigo ?: 0)
        }
    }
}
