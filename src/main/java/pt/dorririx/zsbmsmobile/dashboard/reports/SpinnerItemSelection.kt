package pt.dorririx.zsbmsmobile.dashboard.reports

import android.view.View
import android.widget.AdapterView

/**
 * A spinner listener that only needs the selected position; nothing is done when the selection
 * is cleared.
 */
interface SpinnerItemSelection : AdapterView.OnItemSelectedListener {
    fun onItemSelected(position: Int)

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) =
        onItemSelected(position)

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
