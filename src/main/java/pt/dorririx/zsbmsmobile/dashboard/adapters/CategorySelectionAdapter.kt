/*
 * Lists selectable categories in a RecyclerView, each row showing a string-resource title and an
 * icon, and colored by whether the item is selected. A click hands the row's bound item and
 * current position to the onSelection callback. Marking the chosen row is a separate step through
 * updateSelectionToPosition, which changes flags on the listed items and rebinds every row.
 */
package pt.dorririx.zsbmsmobile.dashboard.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import pt.dorririx.zsbmsmobile.R
import pt.dorririx.zsbmsmobile.dashboard.popups.ListCategoryItem
import pt.dorririx.zsbmsmobile.databinding.ItemChoiceMenuBinding

class CategorySelectionAdapter(
    private val onSelection: (item: ListCategoryItem, position: Int) -> Unit
) : ListAdapter<ListCategoryItem,CategorySelectionAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Codes identify an item; a change in selection, name or icon only rebinds its row.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListCategoryItem>() {
            override fun areItemsTheSame(oldItem: ListCategoryItem, newItem: ListCategoryItem): Boolean {
                return oldItem.code == newItem.code
            }

            override fun areContentsTheSame(oldItem: ListCategoryItem, newItem: ListCategoryItem): Boolean {
                return (oldItem.selected == newItem.selected
                    && oldItem.name == newItem.name
                    && oldItem.icon == newItem.icon)
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent, onSelection)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        holder.bind(item)
    }

    /**
     * Clears every item's selected flag and sets it on the item at position, which must be a valid
     * index into currentList. The flags change on the existing objects, so a full rebind is used
     * rather than a list diff.
     */
    fun updateSelectionToPosition(position: Int) {
        this.currentList.forEach { it.selected = false}
        this.currentList[position].selected = true
        notifyDataSetChanged()
    }


    class ViewHolder private constructor(
        private val binding: ItemChoiceMenuBinding,
        private val onSelection: (item: ListCategoryItem, position: Int) -> Unit

    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Item from the latest bind; clicks before any bind do nothing.
         */
        private var currentItem: ListCategoryItem? = null

        init {
            binding.root.setOnClickListener {
                // Position is read at click time, so it matches where the row currently sits.
                currentItem?.let { item -> onSelection(item, bindingAdapterPosition) }
            }
        }
        fun bind(item: ListCategoryItem) {
            currentItem = item
            // name and icon are resource ids; selected rows get distinct background and text
            // colors.
            binding.itemTitle.text = binding.root.context.getString(item.name)
            binding.itemIcon.setImageResource(item.icon)
            binding.root.setBackgroundColor(
                if (item.selected)
                    ContextCompat.getColor(binding.root.context,R.color.popup_item_selected)
                else
                    ContextCompat.getColor(binding.root.context,R.color.popup_bg_color)
            )
            binding.itemTitle.setTextColor(
                if (item.selected)
                    ContextCompat.getColor(binding.root.context,R.color.popup_item_text_selected)
                else
                    ContextCompat.getColor(binding.root.context,R.color.popup_item_text_unselected)
            )

        }


        companion object {
            fun from(
                parent: ViewGroup,
                onSelection: (item: ListCategoryItem, position: Int) -> Unit
            ): ViewHolder {
                // Inflated without attaching; RecyclerView adds the view itself.
                val binding =
                    ItemChoiceMenuBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding, onSelection)
            }
        }
    }

}
