// Stand-in for the maker's date-time picker library (zs.bmsmobile.datetimepicker, not served by a
// registry): the settings a DatePickerFragmentDialog opens with.
package zs.bmsmobile.datetimepicker

class DateTimeBuilder private constructor() {

    /** The date shown when the picker opens, in epoch milliseconds. */
    internal var selectedDate: Long = System.currentTimeMillis()

    fun withSelectedDate(date: Long): DateTimeBuilder = apply { selectedDate = date }

    companion object {
        @JvmStatic
        fun newInstance(): DateTimeBuilder = DateTimeBuilder()
    }
}
