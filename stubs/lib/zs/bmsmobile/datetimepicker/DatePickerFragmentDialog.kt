// Stand-in for the maker's date-time picker library (zs.bmsmobile.datetimepicker, not served by a
// registry): a dialog around android.widget.DatePicker; OK hands the picked day (same time of day
// as the date it opened with) to the host activity's DatePickerCallback.
package zs.bmsmobile.datetimepicker

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragmentDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = requireArguments().getLong(ARG_SELECTED_DATE)
        val picker = DatePicker(requireContext())
        picker.updateDate(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        return AlertDialog.Builder(requireContext())
            .setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                calendar.set(picker.year, picker.month, picker.dayOfMonth)
                (activity as? DatePickerCallback)?.onDateSet(calendar.timeInMillis)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_SELECTED_DATE = "selected_date"

        @JvmStatic
        fun newInstance(builder: DateTimeBuilder): DatePickerFragmentDialog =
            DatePickerFragmentDialog().apply {
                arguments = Bundle().apply { putLong(ARG_SELECTED_DATE, builder.selectedDate) }
            }
    }
}
