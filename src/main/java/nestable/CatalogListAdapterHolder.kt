package nestable

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import app.items.SectionAdapter
import catalog.CatalogGroupItem
import catalog.CatalogListItem

/**
 * A section of groups, each followed by its children while it is expanded: one row a group
 * ([Parent]), then one row a child ([ChildItem]).
 */
abstract class CatalogListAdapterHolder : SectionAdapter() {

    /** The groups as last submitted. */
    var items: List<CatalogGroupItem>? = null
        private set

    /** The rows shown: a [Parent] for each group, a [ChildItem] for each of its children. */
    var currentItems: List<Any> = emptyList()
        private set

    abstract fun getHeaderLayoutRes(): Int
    abstract fun getChildLayoutRes(): Int
    abstract fun createHeaderViewHolder(view: View): HeaderViewHolderBase
    abstract fun createChildViewHolder(view: View): BaseViewHolder
    abstract fun bindHeader(holder: HeaderViewHolderBase, item: Any, payloads: List<Any>)
    abstract fun bindChild(holder: BaseViewHolder, item: Any, position: Int, payloads: List<Any>)

    fun submitItems(list: List<CatalogGroupItem>?, onSubmitted: (() -> Unit)?) {
        val old = currentItems
        val rows = ArrayList<Any>()
        list?.forEach { group ->
            rows.add(Parent(group))
            group.children.forEach { rows.add(ChildItem(it)) }
        }
        items = list
        currentItems = rows
        DiffUtil.calculateDiff(RowDiff(old, rows)).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyInsertedIfShown(position, count)
            override fun onRemoved(position: Int, count: Int) = notifyRemovedIfShown(position, count)
            override fun onMoved(fromPosition: Int, toPosition: Int) {
                if (isShown()) notifyItemMoved(fromPosition, toPosition)
            }
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyChangedIfShown(position, count, payload)
        })
        onSubmitted?.invoke()
    }

    fun getItemAt(position: Int): Any? = currentItems.getOrNull(position)

    /** The index in [items] of the group that the row at [position] belongs to. */
    fun getParentIndex(position: Int): Int = currentItems.take(position + 1).count { it is Parent<*> } - 1

    override fun sectionCount() = currentItems.size

    override fun getLayoutRes(position: Int) =
        if (currentItems[position] is Parent<*>) getHeaderLayoutRes() else getChildLayoutRes()

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder =
        if (layoutRes == getHeaderLayoutRes()) createHeaderViewHolder(view) else createChildViewHolder(view)

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        when (val row = currentItems[position]) {
            is Parent<*> -> bindHeader(holder as HeaderViewHolderBase, row.value!!, payloads)
            is ChildItem<*> -> bindChild(holder as BaseViewHolder, row.value!!, position, payloads)
        }
    }

    /** Rows are the same when their kind matches and their values say so. */
    private class RowDiff(private val old: List<Any>, private val new: List<Any>) : DiffUtil.Callback() {
        override fun getOldListSize() = old.size
        override fun getNewListSize() = new.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val a = value(old[oldItemPosition]) ?: return false
            val b = value(new[newItemPosition]) ?: return false
            return old[oldItemPosition].javaClass == new[newItemPosition].javaClass && a.areItemsTheSame(b)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            value(old[oldItemPosition])?.areContentsTheSame(value(new[newItemPosition])!!) == true

        private fun value(row: Any): CatalogListItem? = when (row) {
            is Parent<*> -> row.value as? CatalogListItem
            is ChildItem<*> -> row.value as? CatalogListItem
            else -> null
        }
    }
}

/** The row of a group. */
class Parent<T>(val value: T)

/** The row of a group's child. */
class ChildItem<T>(val value: T)

/** A holder of a child row. */
open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

/** A holder of a group row. */
open class HeaderViewHolderBase(itemView: View) : BaseViewHolder(itemView)
