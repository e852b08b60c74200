package app.items

import android.util.SparseBooleanArray
import androidx.recyclerview.widget.RecyclerView

/**
 * Adds check state to an ObjectListSection, kept as position-to-boolean entries in a
 * SparseBooleanArray. setChecked changes entries and sends a CHECK payload. bindItem turns that
 * payload into a check-only rebind and does a full rebind otherwise. In SINGLE_CHOICE mode,
 * checking one position first clears and refreshes the previous one.
 */
abstract class SelectableSection(
    private val mode: SelectionMode = SelectionMode.SINGLE_CHOICE
) : ObjectListSection() {

    protected val checkedPositions = SparseBooleanArray()

    final override fun bindItem(viewHolder: RecyclerView.ViewHolder, data: Any, position: Int, payloads: MutableList<Any>) {
        val checkedPositions = checkedPositions
        // a CHECK payload rebinds the check state first
        if (payloads.isNotEmpty() && PayloadType.CHECK in payloads) {
            bindCheckState(viewHolder, checkedPositions.get(position, false))
            if (payloads.all { it == PayloadType.CHECK }) return
        }
        bindItemContent(viewHolder, data, checkedPositions.get(position, false))
    }

    abstract fun bindItemContent(viewHolder: RecyclerView.ViewHolder, data: Any, checked: Boolean)
    abstract fun bindCheckState(viewHolder: RecyclerView.ViewHolder, checked: Boolean)

    fun setChecked(position: Int, checked: Boolean) {
        // in single choice disable any previously checked
        val checkedPositions = checkedPositions
        if (mode === SelectionMode.SINGLE_CHOICE && checkedPositions.size() > 0) {
            // In single choice only one entry is kept, so key 0 is the previous position. Example:
            // with {2} checked, setChecked(5, true) clears and refreshes 2, then stores and
            // refreshes 5.
            val checkedPosition = checkedPositions.keyAt(0)
            checkedPositions.clear()
            notifyChangedIfShown(checkedPosition, 1, PayloadType.CHECK)
        }
        // A negative position only clears the previous choice.
        if (position > -1) {
            checkedPositions.put(position, checked)
            notifyChangedIfShown(position, 1, PayloadType.CHECK)
        }
    }
}
