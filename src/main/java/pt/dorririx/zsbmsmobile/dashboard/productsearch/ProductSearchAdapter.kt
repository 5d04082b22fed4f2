/*
 * Feeds product search results to a RecyclerView and reports taps on rows to an optional listener.
 * swapData replaces the whole list and redraws every row. Each holder reads the item at its
 * current adapter position when clicked, so a stale position yields null.
 */
package pt.dorririx.zsbmsmobile.dashboard.productsearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pt.dorririx.zsbmsmobile.api.models.productsearch.ProductSearchValue
import pt.dorririx.zsbmsmobile.databinding.ItemProductSearchBinding
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.show

class ProductSearchAdapter(private val inflater: LayoutInflater,
                           private val listener: ItemClickListener?) : RecyclerView.Adapter<ProductSearchAdapter.ProductSearchViewHolder>() {

    /**
     * Null until the first swapData, and getItemCount reports that as zero rows.
     */
    private var data: List<ProductSearchValue>? = null

    interface ItemClickListener {
        fun onItemClicked(item: ProductSearchValue?)
    }

    fun swapData(data: List<ProductSearchValue>){
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount() : Int {
        return data?.let {
            it.size
        } ?: 0
    }

    /**
     * Any call, whatever its argument, turns stable IDs on.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSearchViewHolder {
        return ProductSearchViewHolder(ItemProductSearchBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ProductSearchViewHolder, position: Int) {
        val item = data?.get(position)
        holder.productCodeTV.text = "${item?.codigo}"
        holder.productDescriptionTV.text = item?.descricaoProduto
        // A null or zero uidCaracteristica hides the characteristic line. The line is shown again
        // explicitly because row views are recycled.
        if ((item?.uidCaracteristica?: 0) == 0)
            holder.nomeCaracteristicaTV.hide()
        else {
            holder.nomeCaracteristicaTV.show()
            holder.nomeCaracteristicaTV.text = item?.descricaoCaracteristica
        }
    }

    /**
     * The id is just the position, so a given row index keeps the same id across swaps.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ProductSearchViewHolder(binding: ItemProductSearchBinding):
            RecyclerView.ViewHolder(binding.root),
            View.OnClickListener {

        val productCodeTV: TextView = binding.codigoProdutoTV

        val productDescriptionTV: TextView = binding.descricaoProdutoTV

        val nomeCaracteristicaTV: TextView = binding.caracteristicaTV

        init {
            binding.root.setOnClickListener(this)
        }

        override fun onClick(view: View?) {
            // getOrNull gives null when the position is NO_POSITION (-1) or past the end of the
            // list, and the activity's listener ignores null.
            listener?.onItemClicked(data?.getOrNull(bindingAdapterPosition))
        }
    }

}
