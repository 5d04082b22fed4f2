/*
 * Shows the stores that carry one product as expandable cards, and loads each store's prices,
 * stock and sales only when its card is first expanded. swapData installs the list,
 * onBindViewHolder fills a row from its StoresOfProduct and starts a fetch for an expanded row
 * that has no details yet, and a row click toggles expansion. The StoresOfProduct objects hold the
 * shared state: the click handler and the request callbacks write isExpanded, isLoading and
 * detailsOfProduct, and every bind reads them. Each change ends with a request that RecyclerView
 * rebind the affected row.
 */
package pt.dorririx.zsbmsmobile.dashboard.productsearch

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.ApiController
import pt.dorririx.zsbmsmobile.api.RequestsListener
import pt.dorririx.zsbmsmobile.api.models.detailsofproduct.DetailsOfProduct
import pt.dorririx.zsbmsmobile.api.models.storesofproduct.StoresOfProduct
import pt.dorririx.zsbmsmobile.databinding.ItemProductSearchDetailsBinding
import pt.dorririx.zsbmsmobile.utils.hide
import pt.dorririx.zsbmsmobile.utils.show

/**
 * uidCaracteristica is sent unchanged with every details request, together with the product and
 * store codes of the row.
 */
class ProductSearchDetailsAdapter(
    private val inflater: LayoutInflater,
    private val uidCaracteristica: Int,
) : RecyclerView.Adapter<ProductSearchDetailsAdapter.ProductSearchViewHolder>() {

    /**
     * Null and empty both give zero rows; the list reference is kept as passed, so the flags this
     * adapter sets on its items are set on the caller's objects.
     */
    private var data: List<StoresOfProduct>? = null

    fun swapData(data: List<StoresOfProduct>?) {
        // Expande o cardView do item imediatamente se houver apenas um item na lista
        if (data != null && data.size == 1) {
            data.getOrNull(0)?.isExpanded = true
        }
        // notifyDataSetChanged rebinds every row; for a single pre-expanded row, that bind is what
        // starts its details request.
        this.data = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    /**
     * Ignores the argument and always passes true; with getItemId below, a row's id is its
     * position.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductSearchViewHolder {
        val binding = ItemProductSearchDetailsBinding.inflate(inflater, parent, false)
        return ProductSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductSearchViewHolder, position: Int) {
        val item = data?.get(holder.bindingAdapterPosition)

        holder.codigoLojaTV.text = item?.codigoLoja.toString()
        holder.nomeLojaTV.text = item?.descricaoLoja

        // Until details arrive, every price, stock and sales view is cleared so that a recycled
        // view does not keep another store's numbers.
        if (item != null && item.detailsOfProduct != null) {
            // Each value is printed with two decimals in the default locale, e.g. 7.5 becomes
            // 7.50, or 7,50 where the comma is the decimal separator.
            holder.pvpSemIva1.text = String.format("%.2f", item.detailsOfProduct?.pvp1siva)
            holder.pvpSemIva2.text = String.format("%.2f", item.detailsOfProduct?.pvp2siva)
            holder.pvpSemIva3.text = String.format("%.2f", item.detailsOfProduct?.pvp3siva)
            holder.pvpSemIva4.text = String.format("%.2f", item.detailsOfProduct?.pvp4siva)
            holder.pvpSemIva5.text = String.format("%.2f", item.detailsOfProduct?.pvp5siva)
            holder.pvpSemIva6.text = String.format("%.2f", item.detailsOfProduct?.pvp6siva)
            holder.pvpSemIva7.text = String.format("%.2f", item.detailsOfProduct?.pvp7siva)
            holder.pvpSemIva8.text = String.format("%.2f", item.detailsOfProduct?.pvp8siva)
            holder.pvpSemIva9.text = String.format("%.2f", item.detailsOfProduct?.pvp9siva)
            holder.pvpSemIva10.text = String.format("%.2f", item.detailsOfProduct?.pvp10siva)

            holder.pvp1.text = String.format("%.2f", item.detailsOfProduct?.pvp1)
            holder.pvp2.text = String.format("%.2f", item.detailsOfProduct?.pvp2)
            holder.pvp3.text = String.format("%.2f", item.detailsOfProduct?.pvp3)
            holder.pvp4.text = String.format("%.2f", item.detailsOfProduct?.pvp4)
            holder.pvp5.text = String.format("%.2f", item.detailsOfProduct?.pvp5)
            holder.pvp6.text = String.format("%.2f", item.detailsOfProduct?.pvp6)
            holder.pvp7.text = String.format("%.2f", item.detailsOfProduct?.pvp7)
            holder.pvp8.text = String.format("%.2f", item.detailsOfProduct?.pvp8)
            holder.pvp9.text = String.format("%.2f", item.detailsOfProduct?.pvp9)
            holder.pvp10.text = String.format("%.2f", item.detailsOfProduct?.pvp10)

            holder.vendasTV.text = String.format("%.2f", item.detailsOfProduct?.totalSales)
            holder.ultimoPrecoCompra.text =
                String.format("%.2f", item.detailsOfProduct?.ultprecocompra)
            holder.precoCompra.text = String.format("%.2f", item.detailsOfProduct?.precocompra)
            holder.stockTV.text = String.format("%.2f", item.detailsOfProduct?.qtdStock)
            // Stock colour: a negative quantity such as -2 is red, a positive one such as 5 is
            // green, and zero or a missing quantity (taken as 0) is dark blue.
            if ((item.detailsOfProduct?.qtdStock ?: 0f) < 0f) {
                holder.stockTV.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        android.R.color.holo_red_light
                    )
                )
            } else if ((item.detailsOfProduct?.qtdStock ?: 0f) > 0f) {
                holder.stockTV.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        android.R.color.holo_green_dark
                    )
                )
            } else {
                holder.stockTV.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.dark_blue
                    )
                )
            }
        } else {
            holder.pvpSemIva1.text = ""
            holder.pvpSemIva2.text = ""
            holder.pvpSemIva3.text = ""
            holder.pvpSemIva4.text = ""
            holder.pvpSemIva5.text = ""
            holder.pvpSemIva6.text = ""
            holder.pvpSemIva7.text = ""
            holder.pvpSemIva8.text = ""
            holder.pvpSemIva9.text = ""
            holder.pvpSemIva10.text = ""

            holder.pvp1.text = ""
            holder.pvp2.text = ""
            holder.pvp3.text = ""
            holder.pvp4.text = ""
            holder.pvp5.text = ""
            holder.pvp6.text = ""
            holder.pvp7.text = ""
            holder.pvp8.text = ""
            holder.pvp9.text = ""
            holder.pvp10.text = ""

            holder.stockTV.text = ""
            holder.vendasTV.text = ""
            holder.ultimoPrecoCompra.text = ""
            holder.precoCompra.text = ""
        }

        if (item != null && item.isExpanded) {
            holder.arrowIV.setImageResource(R.drawable.ic_arrow_up)
            holder.expandingCardView.show()
            // The isLoading check keeps repeated binds of the same expanded row from firing
            // duplicate requests while one is still running.
            if (item.detailsOfProduct == null && !item.isLoading) {
                fetchDataForItem(item, position)  // Faz requisição somente para esse item
            }
        } else {
            holder.arrowIV.setImageResource(R.drawable.ic_arrow_down)
            holder.expandingCardView.hide()
        }

        // The progress bar follows isLoading, which fetchDataForItem sets and both request
        // callbacks clear.
        if (item != null && item.isLoading) {
            holder.progressBarDetails.show()
        } else {
            holder.progressBarDetails.hide()
        }
    }

    // Função que faz o fetch de dados para um item específico
    private fun fetchDataForItem(item: StoresOfProduct, position: Int) {
        // Set before the request goes out, so the rebind that follows a click already sees the row
        // as loading: it shows the progress bar and does not start a second fetch.
        item.isLoading = true  // Marca o item como em carregamento

        ApiController.getDetailsOfProduct(
            item.codigoProduto, item.codigoLoja, uidCaracteristica,
            object : RequestsListener<DetailsOfProduct?> {
                override fun onSuccess(response: DetailsOfProduct?) {
                    item.isLoading = false  // Finaliza o carregamento
                    item.detailsOfProduct = response  // Atualiza o item com a resposta
                    // The row where the item stands now: a filter may have moved or hidden it.
                    data?.indexOf(item)?.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
                }

                override fun onFailure(error: String) {
                    item.isLoading = false  // Finaliza o carregamento
                    // Define um valor padrão no item em caso de erro
                    item.detailsOfProduct = DetailsOfProduct()
                    data?.indexOf(item)?.takeIf { it >= 0 }?.let { notifyItemChanged(it) }
                }
            }
        ) {
            // The trailing block calls fetchDataForItem again for the same item and position;
            // ApiController decides whether and when it runs.
            fetchDataForItem(item, position)
        }
    }

    /**
     * Ids are positions, so the same store gets a different id when the list is filtered or
     * reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Inner, so that the click listener can read the adapter's data and call fetchDataForItem and
     * notifyItemChanged.
     */
    inner class ProductSearchViewHolder(binding: ItemProductSearchDetailsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val codigoLojaTV: TextView = binding.codigoLojaTV
        val nomeLojaTV: TextView = binding.nomeLojaTV
        val stockTV: TextView = binding.stocksTV
        val vendasTV: TextView = binding.vendasTV
        val ultimoPrecoCompra: TextView = binding.textViewLastPP
        val precoCompra: TextView = binding.textViewPCompra

        val pvpSemIva1: TextView = binding.pvpSemIva1TV
        val pvpSemIva2: TextView = binding.pvpSemIva2TV
        val pvpSemIva3: TextView = binding.pvpSemIva3TV
        val pvpSemIva4: TextView = binding.pvpSemIva4TV
        val pvpSemIva5: TextView = binding.pvpSemIva5TV
        val pvpSemIva6: TextView = binding.pvpSemIva6TV
        val pvpSemIva7: TextView = binding.pvpSemIva7TV
        val pvpSemIva8: TextView = binding.pvpSemIva8TV
        val pvpSemIva9: TextView = binding.pvpSemIva9TV
        val pvpSemIva10: TextView = binding.pvpSemIva10TV

        val pvp1: TextView = binding.pvp1TV
        val pvp2: TextView = binding.pvp2TV
        val pvp3: TextView = binding.pvp3TV
        val pvp4: TextView = binding.pvp4TV
        val pvp5: TextView = binding.pvp5tv
        val pvp6: TextView = binding.pvp6tv
        val pvp7: TextView = binding.pvp7tv
        val pvp8: TextView = binding.pvp8tv
        val pvp9: TextView = binding.pvp9tv
        val pvp10: TextView = binding.pvp10tv

        val arrowIV: AppCompatImageView = binding.arrowIV
        val expandingCardView: CardView = binding.expandCardView
        val progressBarDetails: ProgressBar = binding.progressBarDetails

        init {
            binding.root.setOnClickListener {
                val position = bindingAdapterPosition
                // NO_POSITION is returned while the holder is removed or a layout is pending; in
                // that case the click is dropped.
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                data?.getOrNull(position)?.let { item ->
                    if (!item.isExpanded && item.detailsOfProduct == null && !item.isLoading) {
                        fetchDataForItem(item, position)  // Faz o fetch dos dados para este item
                    }
                    item.isExpanded = !item.isExpanded  // Alterna o estado do item
                    val parent = binding.root.parent as? RecyclerView
                    // While the RecyclerView is animating, the change is posted to the main looper
                    // so that it runs in a later message rather than in the current one.
                    if (parent != null && parent.isAnimating) {
                        Handler(Looper.getMainLooper()).post {
                            notifyItemChanged(position)  // Atualiza o item
                        }
                    } else {
                        notifyItemChanged(position)  // Atualiza o item
                    }
                }
            }//OnclickListener
        }//init
    }//ProductSearchViewHolder
}// ProductSearchDetailsAdapter
