// Stand-in for the maker's date-time picker library (zs.bmsmobile.datetimepicker, not served by a
// registry): the callback the host activity implements to hear the picked date.
package zs.bmsmobile.datetimepicker

interface DatePickerCallback {
    /** The date picked, in epoch milliseconds. */
    fun onDateSet(date: Long)
}
