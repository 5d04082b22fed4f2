/*
 * Shows closed cash sessions in a RecyclerView, one row per UISessionData. The owner pushes a new
 * list through swapData, and the RecyclerView then asks for the count again and rebinds the
 * visible rows. onCreateViewHolder inflates a row and its ViewHolder keeps the row's views.
 * onBindViewHolder copies the model at each position into those views and parses and re-formats
 * the money fields on the way.
 */
package pt.dorririx.zsbmsmobile.dashboard.reports.sessions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.reports.adapter.Swapable
import pt.dorririx.zsbmsmobile.dashboard.reports.data.UISessionData
import pt.dorririx.zsbmsmobile.databinding.ItemSessionCloseByDateInnerBinding
import pt.dorririx.zsbmsmobile.utils.Utils.formattedToDoubleOrNull
import pt.dorririx.zsbmsmobile.utils.Utils.formatOrEmpty

class SessionClosuresSimpleAdapter() :
    RecyclerView.Adapter<SessionClosuresSimpleAdapter.ViewHolder>(), Swapable {

    /**
     * Stays null until the first swapData call, and a null list gives zero rows.
     */
    private var data: List<UISessionData>? = null

    /**
     * Keeps the given list reference and redraws every row, since no per-item change is worked
     * out.
     */
    override fun swapData(data: List<UISessionData>?) {
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data?.size ?: 0
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val binding =
            ItemSessionCloseByDateInnerBinding.inflate(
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
        // The model is read as nullable, so a null entry still binds: the title gets an empty
        // session number and the other fields are blank.
        val model = data?.get(position)
        holder.sessionTV.text =
            holder.itemView.context.getString(R.string.sessionClose, model?.sessionNumber ?: "")
        holder.dateOpenedTV.text = model?.openDate
        holder.dataCloseTV.text = model?.closeDate
        holder.openByTV.text = model?.openedBy
        holder.closedByTV.text = model?.closedBy
        // Each amount string is parsed to a number and formatted again. If either step returns
        // null, the chain is null and the TextView is set to null.
        holder.saldoInicialTV.text = model?.startBalance?.formattedToDoubleOrNull()?.formatOrEmpty()
        holder.saldoFinalTV.text = model?.endBalance?.formattedToDoubleOrNull()?.formatOrEmpty()
        holder.entradasCaixaTV.text = model?.cashIn?.formattedToDoubleOrNull()?.formatOrEmpty()
        holder.saidasCaixaTV.text = model?.cashOut?.formattedToDoubleOrNull()?.formatOrEmpty()
        holder.movimentosTV.text = model?.movements?.formattedToDoubleOrNull()?.formatOrEmpty()
    }

    /**
     * Looks up the row's views once per created row. The binding itself is not kept as a property.
     */
    inner class ViewHolder(
        binding: ItemSessionCloseByDateInnerBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val sessionTV = binding.sessionNumberTV
        val dateOpenedTV = binding.dataOpened
        val openByTV = binding.openByTV
        val dataCloseTV = binding.dataClosed
        val closedByTV = binding.closedBy
        val saldoInicialTV = binding.saldoInicialTV
        val entradasCaixaTV = binding.entradasCaixaTV
        val saidasCaixaTV = binding.saidasCaixaTV
        val movimentosTV = binding.movimentosTV
        val saldoFinalTV = binding.saldoFinalTV
    }
}
