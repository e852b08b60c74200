/*
 * Base for a section whose rows come from a list that AsyncListDiffer diffs off the main thread,
 * using SectionDiffCallback. The section is itself the differ's ListUpdateCallback, so diff
 * results come back to it as change notifications. Row count and binding both read
 * differ.currentList, so they always match the list the differ last committed; subclasses supply
 * only bindItem.
 */
package app.items

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

abstract class DiffListSection : SectionAdapter(), ListUpdateCallback {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    internal val differ = AsyncListDiffer(this, AsyncDifferConfig.Builder(SectionDiffCallback()).build())

    final override fun sectionCount() = differ.currentList.size

    final override fun bindSectionItem(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItem(viewHolder, differ.currentList[position], position, payloads)
    }

    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>)

    @Suppress("NOTHING_TO_INLINE")
    fun getItemAt(position: Int): DiffItem {
        return differ.currentList[position]
    }

    fun submitItems(list: List<DiffItem>?, onSubmitted: (() -> Any?)?) {
        // A null list empties the section. When onSubmitted is given, it is wrapped in a Runnable
        // that the differ runs once the new list is committed.
        differ.submitList(list, onSubmitted?.let { ActionRunnable(it, 2) })
    }

    /**
     * Moves found by the diff reach RecyclerView only while isShown() returns true.
     */
    final override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (isShown()) {
            notifyItemMoved(fromPosition, toPosition)
        }
    }
}
