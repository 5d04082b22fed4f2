/*
 * Feeds warehouses to a Spinner with no placeholder row, so each position is the list index
 * itself. Each getView call inflates a fresh ItemSpinnerBinding and fills in the code and
 * description of the warehouse at that index.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.stocks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.SpinnerAdapter
import android.view.View
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.models.warehouse.Warehouse
import pt.dorririx.zsbmsmobile.databinding.ItemSpinnerBinding

class SpinnerWarehouseAdapter(
    val data:List<Warehouse>?,
    inflater:LayoutInflater
):BaseAdapter(), SpinnerAdapter {
    private val inflater = inflater
    override fun getCount() =data?.size?:0
    override fun getItem(position: Int)=data?.getOrNull(position)
    /**
     * The id is the position itself, and hasStableIds declares these ids stable.
     */
    override fun getItemId(position: Int): Long =position.toLong()
    override fun hasStableIds(): Boolean = true
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val binding = ItemSpinnerBinding.inflate(inflater, parent, false)
        binding.run {
            if(!data.isNullOrEmpty()) {
                // A missing warehouse or code shows "0", and a missing description shows an empty
                // string.
                codigo.text = "${data?.getOrNull(position)?.codigo?:0}"
                description.text = "${data?.getOrNull(position)?.descricao?:""}"
            } else{
                description.setText(R.string.no_options_available)
            }
        }
        return binding.root
    }
}
