/*
 * Records the last sort order of each field for subclasses to read and update.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.data

import pt.dorririx.zsbmsmobile.utils.Utils

open class SimpleSorter {



    var sortOrders = LinkedHashMap<Utils.Field, Utils.SortOrder>()

    internal fun setSortOrder(field: Utils.Field, sortOrder: Utils.SortOrder) {
        sortOrders[field] = sortOrder
    }

    internal fun getSortOrder(field: Utils.Field): Utils.SortOrder {
        // A field never sorted reports ORIGINAL.
        return sortOrders[field] ?: Utils.SortOrder.ORIGINAL
    }


}
