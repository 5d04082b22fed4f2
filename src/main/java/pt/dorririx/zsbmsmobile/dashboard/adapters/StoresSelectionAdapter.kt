package pt.dorririx.zsbmsmobile.dashboard.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.api.Store
import pt.dorririx.zsbmsmobile.databinding.ItemStoreListBinding
import java.util.Locale

class StoresSelectionAdapter(
    val hideTotals: Boolean,
    private val onSelection: (model: Store, position: Int) -> Unit
) : ListAdapter<Store, StoresSelectionAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Store>() {
            // Store identity is its `codigo`, so two entries with the same code are treated as one
            // item across updates.
            override fun areItemsTheSame(oldItem: Store, newItem: Store): Boolean {
                return oldItem.codigo == newItem.codigo
            }

            // Compares only the fields that `bind` displays. When the old and new lists share the
            // same instance, a toggled `checked` compares equal to itself.
            override fun areContentsTheSame(oldItem: Store, newItem: Store): Boolean {
                return oldItem.checked == newItem.checked &&
                        oldItem.descricao == newItem.descricao &&
                        oldItem.total == newItem.total
            }
        }
    }

    /**
     * Creates a new ViewHolder by inflating the view for a single item.
     * The view creation is delegated to the `ViewHolder.from` factory method.
     *
     * @param parent The ViewGroup that the new View will be added to.
     * @param viewType The view type of the new View. Not used here since we have a single item type.
     * @return A new ViewHolder instance.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoresSelectionAdapter.ViewHolder {
        // Use the factory method from the ViewHolder to create a new instance.
        return ViewHolder.from(parent, onSelection)
    }

    /**
     * Binds the store at a specific position to a ViewHolder.
     * It retrieves the item from the list and calls the `bind` method on the corresponding
     * ViewHolder.
     *
     * @param holder The ViewHolder to bind the data to.
     * @param position The position of the item in the data set.
     */
    override fun onBindViewHolder(holder: StoresSelectionAdapter.ViewHolder, position: Int) {
        // A safety check to ensure we don't try to bind a null item.
        val item = getItem(position) ?: return

        // Call the bind method on the ViewHolder, which will handle the UI updates.
        holder.bind(item, hideTotals)
    }

    /**
     * A public method to allow external classes to trigger an update of the entire list.
     */
    fun updateAll() {
        // This will redraw all visible items.
        notifyDataSetChanged()
    }

    /**
     * A public method to allow external classes to trigger an update of a single item in the list.
     * @param position The position of the item to update.
     */
    fun updateAt(position: Int) {
        // Notifies the RecyclerView that the data at this position has changed.
        notifyItemChanged(position)
    }

    /**
     * ViewHolder class to hold the UI components.
     * It holds the view for each item in the list, handles clicks and updates the UI.
     *
     * @property binding The ViewBinding instance for the item layout.
     */
    class ViewHolder private constructor(
        private val binding: ItemStoreListBinding,
        private val onSelection: (model: Store, position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        // The store currently displayed; updated every time a new item is bound to the holder.
        private var currentStore: Store ?= null

        /**
         * Sets up a click listener for the root view of the item.
         * It toggles the checked state and invokes the callback passed in from the adapter.
         */
        init {
            // The click only flips `checked` on the bound Store in place and reports it; colors
            // change only when the item is rebound, e.g. through `updateAt`. The position passed
            // can be `RecyclerView.NO_POSITION` (-1) if the item was removed before layout.
            binding.root.setOnClickListener {
                // Ensure there is a valid item to work with.
                currentStore?.let {
                    // Toggle the 'checked' state of the store.
                    it.checked = !it.checked

                    // Notify the listener of the new state.
                    onSelection(it, bindingAdapterPosition)
                }
            }
        }

        /**
         * Binds a `Store` to the item view.
         * Sets the name, the total (shown only when positive and not hidden) and the
         * colors for the checked state.
         *
         * @param store The data model to bind.
         * @param hideTotals Whether the total must be hidden.
         */
        fun bind(store: Store,hideTotals :Boolean) {
            // Store the current data model for later use in the click listener.
            currentStore = store

            // Label is code and description, e.g. codigo 3 and descricao "Centro" give "3 -
            // Centro".
            binding.storeName.text = "${store.codigo} - ${store.descricao}"

            // A null total counts as zero, so the total shows only when it is above zero and
            // totals are not hidden. The else branch resets holders recycled from a visible row.
            if((store.total ?: 0f >  0f) && !hideTotals)
                binding.storeTotal.visibility = View.VISIBLE
            else
                binding.storeTotal.visibility = View.GONE

            // The text is set even when the view is GONE. Two decimals in the device locale, e.g.
            // 12.5 becomes "12.50" or "12,50".
            binding.storeTotal.text = String.format(Locale.getDefault(),"%.2f",store.total)

            // Both branches assign a color so a recycled holder never keeps the previous store's
            // selection look.
            val bgColor = if(store.checked)
                ContextCompat.getColor(binding.root.context, R.color.popup_item_selected)
            else
                ContextCompat.getColor(binding.root.context, R.color.popup_bg_color)
            binding.root.setBackgroundColor(bgColor)

            // Text color follows the same checked rule as the background.
            val textColor = if(store.checked)
                ContextCompat.getColor(binding.root.context, R.color.popup_item_text_selected)
            else
                ContextCompat.getColor(binding.root.context, R.color.popup_item_text_unselected)
            binding.storeName.setTextColor(textColor)
        }

        companion object {
            /**
             * Factory method to create a new instance of the ViewHolder.
             * It inflates the layout and returns a new ViewHolder.
             *
             * @param parent The ViewGroup that the new view will be added to.
             * @param onSelection Callback invoked when an item is clicked.
             * @return A new ViewHolder instance.
             */
            fun from(parent: ViewGroup, onSelection: (model: Store, position: Int) -> Unit): ViewHolder {
                // `attachToParent` is false because RecyclerView adds the item view itself.
                val binding = ItemStoreListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return ViewHolder(binding, onSelection)
            }
        }

    }

}
