/*
 * Adds check state to an ItemListSection, stored by position in a SparseBooleanArray. Check
 * changes are sent as PayloadType.CHECK updates. bindItem routes these to updateCheckState alone
 * when no other payload came with them; otherwise bindContent also runs with the current check
 * state.
 */
package app.items

import android.util.SparseBooleanArray
import androidx.recyclerview.widget.RecyclerView

abstract class SelectionAdapter(val mode: SelectionMode) : ItemListSection() {

    val checkedItems = SparseBooleanArray()
    var selectionListener: Refreshable? = null

    fun setAllChecked(value: Boolean) {
        val size = currentItems.size
        // Writes value for every current position, then sends one CHECK change covering them all.
        for (i in 0 until size) {
            checkedItems.put(i, value)
        }
        notifyChangedIfShown(0, size, PayloadType.CHECK)
    }

    fun getCheckedItems(): ArrayList<DiffItem> =
        ArrayList<DiffItem>().apply {
            currentItems.forEachIndexed { index, diffItem ->
                if (checkedItems[index]) add(diffItem)
            }
        }

    fun getSingleCheckedItem(): DiffItem? {
        if (mode == SelectionMode.MULTI_CHOICE)
            throw IllegalStateException("getSingleCheckedPosition() works only in single choice mode")
        // Takes the first key whose value is true; returns null when nothing is checked.
        val index = checkedItems.indexOfValue(true)
        return if (index > -1) {
            val position = checkedItems.keyAt(index)
            getItemAt(position)
        } else {
            null
        }
    }

    fun setChecked(position: Int, value: Boolean) {
        // In single choice, the previous key is dropped and its row refreshed before the new one
        // is set, so at most one entry remains. A negative position then only clears the previous
        // choice.
        if (mode == SelectionMode.SINGLE_CHOICE && checkedItems.size() > 0) {
            val i = checkedItems.keyAt(0)
            checkedItems.clear()
            notifyChangedIfShown(i, 1, PayloadType.CHECK)
            selectionListener?.refresh()
        }
        if (position > -1) {
            checkedItems.put(position, value)
            notifyChangedIfShown(position, 1, PayloadType.CHECK)
            selectionListener?.refresh()
        }
    }

    final override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: DiffItem, position: Int, payloads: List<Any>) {
        // For example, payloads of only CHECK update just the check view, while CHECK plus another
        // payload update it and then run bindContent as well.
        if (!payloads.isNullOrEmpty() && payloads.contains(PayloadType.CHECK)) {
            updateCheckState(viewHolder, checkedItems[position])
            if (payloads.all { it == PayloadType.CHECK }) return
        }
        bindContent(viewHolder, data, checkedItems[position], payloads)
    }

    abstract fun updateCheckState(viewHolder: RecyclerView.ViewHolder, checked: Boolean)

    abstract fun bindContent(viewHolder: RecyclerView.ViewHolder, data: DiffItem, checked: Boolean, payloads: List<Any>)

    companion object {
        fun SelectionAdapter.replaceAll(newData: List<DiffItem>, checkedData: List<DiffItem>) {
            // Checks are cleared before the new list is submitted. In the block passed to
            // submitItems, each checkedData item is rechecked at its index in newData; items
            // missing from newData give -1 and are skipped.
            setAllChecked(false)
            submitItems(newData) {
                checkedData.forEach { setChecked(newData.indexOf(it), true) }
            }
        }
    }
}
