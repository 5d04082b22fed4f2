/*
 * RecyclerView adapter that shows a list of day-closure sessions, one inner layout row per
 * UISessionData. swapData replaces the list and redraws everything, while getItemCount and
 * onBindViewHolder both read that same list. A null list counts as zero rows. The three cash
 * amounts arrive as formatted strings and are parsed back to numbers, then formatted again for
 * display.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sessions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.reports.adapter.Swapable
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UISessionData
import pt.dorririx.zsbmsmobile.databinding.ItemSessionCloseByDayInnerBinding
import pt.dorririx.zsbmsmobile.utils.Utils.formattedToDoubleOrNull
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class DayClosuresSimpleAdapter : RecyclerView.Adapter<DayClosuresSimpleAdapter.ViewHolder>() , Swapable{

    private var data: List<UISessionData>? = null

    /**
     * Keeps the given list itself rather than a copy. notifyDataSetChanged rebinds every visible
     * row because no per-item difference is computed.
     */
    override fun swapData(data: List<UISessionData>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }
//    item_session_close_by_day_inner.xml
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding = ItemSessionCloseByDayInnerBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Position is below getItemCount, so get stays in range as long as data is not swapped
        // between the count and the bind.
        val session = data?.get(position)

        // A missing session number puts an empty string into the dayClose text.
        holder.sessionTV.text = holder.itemView.context.getString(R.string.dayClose, session?.sessionNumber ?: "")
        holder.dateOpenedTV.text = session?.openDate
        holder.dataCloseTV.text = session?.closeDate
        holder.openByTV.text = session?.openedBy
        holder.closedByTV.text = session?.closedBy
        // If the string does not parse, the chain yields null and the TextView is left empty.
        holder.entradasCaixaTV.text = session?.cashIn?.formattedToDoubleOrNull()?.formatOrEmpty()
        holder.saidasCaixaTV.text = session?.cashOut?.formattedToDoubleOrNull()?.formatOrEmpty()
        holder.movimentosTV.text = session?.movements?.formattedToDoubleOrNull()?.formatOrEmpty()
    }


    /**
     * Each view is looked up once here, when the holder is created, so onBindViewHolder only sets
     * text.
     */
    inner class ViewHolder(
        binding: ItemSessionCloseByDayInnerBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        val sessionTV: TextView = binding.sessionNumberTV
        val dateOpenedTV: TextView = binding.dataOpened
        val openByTV: TextView = binding.openByTV
        val dataCloseTV: TextView = binding.dataClosed
        val closedByTV: TextView = binding.closedBy
        val entradasCaixaTV: TextView = binding.entradasCaixaTV
        val saidasCaixaTV: TextView = binding.saidasCaixaTV
        val movimentosTV: TextView = binding.movimentosTV
    }
}
