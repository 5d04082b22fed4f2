/*
 * Base for spinner adapters whose first row is a prompt rather than data. Positions from 1 on map
 * to the data entry at position minus one. getView draws either the prompt or the code and
 * description of the matching UiSpinnerData.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.stocks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import androidx.annotation.StringRes
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UiSpinnerData
import pt.dorririx.zsbmsmobile.databinding.ItemSpinnerBinding

abstract class UISpinnerAdapter(
    val data: List<UiSpinnerData>?,
    inflater: LayoutInflater,
    @StringRes defaultText:Int
) : BaseAdapter(), SpinnerAdapter {
    private val inflater = inflater
    val defaultText=defaultText

    // Position 0 is reserved for the default entry, so the count is always one more than the data size
    override fun getCount(): Int {
        val size=data?.size?:0
        return size+1
    }

    /**
     * Position 0 has no backing item and gives null. Position 3, for example, gives data[2], and
     * an index past the end also gives null.
     */
    override fun getItem(position: Int): UiSpinnerData? = if (position != 0) data?.getOrNull(position - 1) else null

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val binding = ItemSpinnerBinding.inflate(inflater, parent, false)
        // The prompt row shows defaultText only when there is data to choose from, and otherwise
        // the no-options text. Its codigo view is left unset.
        if(position==0){
            if (!data.isNullOrEmpty()) {
                binding.description.text =
                    inflater.context.getString(defaultText)
            } else {
                binding.description.setText(R.string.no_options_available)
            }
        }
        else {
            binding.run {
                codigo.text = getItem(position)?.code?.toString()
                description.text = getItem(position)?.description
            }
        }
        return  binding.root
    }

}
