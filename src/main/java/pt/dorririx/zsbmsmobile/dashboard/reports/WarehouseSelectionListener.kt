package pt.dorririx.zsbmsmobile.dashboard.reports

import kotlin.jvm.internal.Ref

import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.dashboard.repository.NetworkResource

/**
 * The shared flag swallows the first selection callback; every later selection pushes the chosen
 * warehouse code for the store.
 */
class WarehouseSelectionListener(
    private val isStarting: Ref.BooleanRef,
    private val resource: NetworkResource.Success<List<Warehouse>>,
    private val fragment: ReportsPageFragment,
    private val store: Store
) : SpinnerItemSelection {
    override fun onItemSelected(position: Int) {
        if (isStarting.element) {
            isStarting.element = false
        } else {
            val selectedWarehouse = resource.data?.getOrNull(position)
            // A null list or out-of-range position sends code 0.
            fragment.dataViewModel.setWarehouseCode(store, selectedWarehouse?.codigo ?: 0)
        }
    }
}
