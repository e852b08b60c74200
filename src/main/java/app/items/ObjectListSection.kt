/*
 * Diffed list section for rows of any type, compared with ObjectDiffCallback. It works like the
 * other list sections: the section receives the differ's updates, and its count and binding read
 * the committed list. The differ is protected, so subclasses such as selection sections can read
 * it directly.
 */
package app.items

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

abstract class ObjectListSection : SectionAdapter(), ListUpdateCallback {

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }

    protected val differ = AsyncListDiffer(this, AsyncDifferConfig.Builder(ObjectDiffCallback()).build())

    final override fun sectionCount() = differ.currentList.size

    final override fun bindSectionItem(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = differ.currentList[position]
        bindItem(viewHolder, item, position, payloads)
    }

    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any, position: Int, payloads: MutableList<Any>)

    @Suppress("NOTHING_TO_INLINE")
    fun getItemAt(position: Int): Any {
        // Reads the committed list, so the index must be below sectionCount().
        return differ.currentList[position]
    }

    open fun submitItems(list: List<Any>?, onSubmitted: (() -> Any?)?) {
        // Submitting null empties the section. onSubmitted, if given, runs after the commit.
        differ.submitList(list, onSubmitted?.let { ActionRunnable(it, 3) })
    }

    final override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (isShown()) {
            notifyItemMoved(fromPosition, toPosition)
        }
    }
}
