/*
 * Holds a report table of rows with optional nested sub-rows, integer column headers and an
 * optional summary, and sorts it by one field at a time. addRow puts each row into both rows,
 * which sorting reorders in place, and originalRows, which keeps insertion order. Each sort reads
 * the field's last order from the inherited map, sorts top-level and nested rows alike, then
 * stores the new order.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.data

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.utils.Utils
import pt.dorririx.zsbmsmobile.utils.Utils.formattedToDoubleOrNull

class ReportsDataset: SimpleSorter() {

    class Row(
        val field1: String,
        val field2: String,
        val field3: String?,
        val field4: String? = null,
        val extraRows: MutableList<Row>? = null,
        val extraInfo: List<String>? = null,
        val id: Int
    ) {

        /**
         * Only FIELD3 and FIELD4 can yield null, and the sorters order null keys before non-null
         * ones.
         */
        fun field(field: Utils.Field): String? {
            return when (field) {
                Utils.Field.FIELD1 -> field1
                Utils.Field.FIELD2 -> field2
                Utils.Field.FIELD3 -> field3
                Utils.Field.FIELD4 -> field4
            }
        }

        /**
         * Nested extraRows are copied recursively into new lists, while extraInfo keeps the same
         * list reference.
         */
        fun copy(): Row {
            return Row(
                field1 = field1,
                field2 = field2,
                field3 = field3,
                field4 = field4,
                extraRows = extraRows?.map { it.copy() }?.toMutableList(),
                extraInfo = extraInfo,
                id = id
            )
        }

    }

    data class Summary(var field1: Int, val field2: Float?, val field3: Float?, val field4: Float?)


    /**
     * Rows are deep-copied, but summary, headers and sortOrders are assigned by reference, so the
     * copy shares this dataset's sort-order map.
     */
    fun copy(): ReportsDataset {
        val copy = ReportsDataset()
        copy.rows = this.rows.map { it.copy() }.toMutableList()
        copy.originalRows = this.originalRows.map { it.copy() }.toMutableList()
        copy.summary = this.summary
        copy.headers = this.headers
        copy.showSummary = this.showSummary
        copy.sortOrders = this.sortOrders
        return copy
    }

    var showSummary = false
        private set

    var headers: IntArray = intArrayOf()
        private set




    var rows = mutableListOf<Row>()
    var originalRows = mutableListOf<Row>()


    val columnCount: Int get() = headers.size

    /**
     * Starts as R.string.empty with no totals and stays hidden until setSummary runs.
     */
    var summary = Summary(R.string.empty, null, null, null)
        private set


    fun setHeaders(vararg headers: Int) {
        this.headers = headers
    }

    fun addRow(
        field1: String,
        field2: String,
        field3: String? = null,
        field4: String? = null,
        extraRows: List<Row>? = null,
        extraInfo: List<String>? = null,
        id: Int
    ) {
        // Separate Row objects and separate extraRows lists are built, so sorting rows or their
        // nested lists leaves originalRows in insertion order; the nested Row objects themselves
        // are shared.
        rows.add(
            Row(
                field1 = field1,
                field2 = field2,
                field3 = field3,
                field4 = field4,
                extraRows = extraRows?.toMutableList(),
                extraInfo = extraInfo,
                id = id
            )
        )
        originalRows.add(
            Row(
                field1 = field1,
                field2 = field2,
                field3 = field3,
                field4 = field4,
                extraRows = extraRows?.toMutableList(),
                extraInfo = extraInfo,
                id = id
            )
        )
    }

    /**
     * Once called, showSummary stays true, since nothing here sets it back to false.
     */
    fun setSummary(sumField1: Int, sumField2: Float? = null, sumField3: Float? = null, sumField4: Float? = null) {
        summary = Summary(sumField1, sumField2, sumField3, sumField4)
        showSummary = true
    }


    /**
     * ORIGINAL or ASCENDING goes to DESCENDING and DESCENDING goes to ASCENDING, so after the
     * first call the order alternates and never returns to ORIGINAL; each row's extraRows is
     * sorted in the same direction.
     */
    fun sortThisField(field: Utils.Field) {
        when (getSortOrder(field)) {
            Utils.SortOrder.ASCENDING -> {
                sortByStringValueDescending(rows, field)
                rows.forEach { row ->
                    row.extraRows?.let { sortByStringValueDescending(it, field) }
                }
                setSortOrder(field, Utils.SortOrder.DESCENDING)
            }

            Utils.SortOrder.DESCENDING -> {
                sortByStringValue(rows, field)
                rows.forEach { row ->
                    row.extraRows?.let { sortByStringValue(it, field) }
                }
                setSortOrder(field, Utils.SortOrder.ASCENDING)
            }

            Utils.SortOrder.ORIGINAL  -> {
                sortByStringValueDescending(rows, field)
                rows.forEach { row ->
                    row.extraRows?.let { sortByStringValueDescending(it, field) }
                }
                setSortOrder(field, Utils.SortOrder.DESCENDING)
            }
        }
    }

    private fun sortByStringValue(list: MutableList<Row>, field: Utils.Field) {

        if (list.size <= 1) return

        //Check if is Number
        if (list.first().field(field)?.formattedToDoubleOrNull() != null) {
            // Only the first row picks the mode: if its value parses, each row is keyed by its
            // parsed Double, so "9" sorts before "10", and unparsable values get null keys and
            // come first; otherwise String comparison puts "10" before "9".
            if (list.size > 1) list.sortBy { it.field(field)?.formattedToDoubleOrNull() }
        } else if (list.size > 1) list.sortBy { it.field(field) }
    }

    private fun sortByStringValueDescending(list: MutableList<Row>, field: Utils.Field) {

        if (list.size <= 1) return

        //Check if is Number
        if (list.first().field(field)?.formattedToDoubleOrNull() != null) {
            // Same mode choice as sortByStringValue, reversed, so null keys end up last.
            if (list.size > 1) list.sortByDescending { it.field(field)?.formattedToDoubleOrNull() }
        } else if (list.size > 1) list.sortByDescending { it.field(field) }
    }

}
