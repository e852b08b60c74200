/*
 * Diffed list section like DiffListSection, but the differ is private and items are non-null
 * DiffItems. Callers read rows through currentItems and getItemAt. getItem casts a row to Item for
 * sections whose rows are all Items. Count and binding both follow the differ's committed list.
 */
package app.items

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Item

abstract class ItemListSection : SectionAdapter(), ListUpdateCallback {

    private val differ = AsyncListDiffer(this, AsyncDifferConfig.Builder(SectionDiffCallback()).build())

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    final override fun sectionCount() = differ.currentList.size

    final override fun bindSectionItem(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = differ.currentList[position]
        bindItem(viewHolder, item, position, payloads)
    }

    /**
     * Receives the row from the committed list at this position, together with any partial-update
     * payloads.
     */
    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>)

    @Suppress("NOTHING_TO_INLINE")
    open fun getItem(position: Int): Item {
        // Throws ClassCastException if the row at this position is not an Item.
        return getItemAt(position) as Item
    }

    @Suppress("NOTHING_TO_INLINE")
    val currentItems: List<DiffItem>
        get() = differ.currentList

    @Suppress("NOTHING_TO_INLINE")
    fun getItemAt(position: Int): DiffItem {
        return differ.currentList[position]
    }

    open fun submitItems(list: List<DiffItem>?, onSubmitted: (() -> Any?)?) {
        // A null list clears the section, and onSubmitted runs once the differ commits the new
        // list.
        differ.submitList(list, onSubmitted?.let{ ActionRunnable(it, 1) })
    }

    final override fun onMoved(fromPosition: Int, toPosition: Int) {
        // Moves are forwarded only while isShown() is true.
        if (isShown()) notifyItemMoved(fromPosition, toPosition)
    }
}
