/*
 * Binds a two-slot destination list, with slots A and B at positions 0 and 1, into
 * DestinationViewHolder rows, and tracks which slot is chosen. The chosen slot is kept as a single
 * true entry in a SparseBooleanArray. setChecked clears the previous entry, sends CHECK payloads
 * to both rows, and asks the route screen's footer to show the prompt for the new slot. bindItem
 * handles a payload-only rebind by updating just the selected state of the name field. Otherwise
 * it fills in the address text, slot hint and icon.
 */
package app.items

import android.util.SparseBooleanArray
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.route.RouteFragment
import app.address.DestinationViewHolder
import app.address.GenericDelegate
import app.ui.setDrawablesWithDefaults

abstract class SingleChoiceAddressSection : DiffListSection() {

    private val mode = SelectionMode.SINGLE_CHOICE
    private val checkedPositions = SparseBooleanArray()

    final override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        // A CHECK payload updates only the name's selected state; if every payload is CHECK, the
        // full bind is skipped.
        if (payloads.isNotEmpty() && PayloadType.CHECK in payloads) {
            viewHolder as DestinationViewHolder
            val checked = checkedPositions.get(position, false)
            viewHolder.viewBinding.name.isSelected = checked
            if (payloads.all { it == PayloadType.CHECK }) return
        }
        viewHolder as DestinationViewHolder
        // An empty slot leaves the text null, so the slot hint set below shows instead.
        val address = item as Address?
        val checked = checkedPositions.get(position, false)
        viewHolder.viewBinding.name.text = address?.getDisplayName(viewHolder.itemView.context, false)
        // Only positions 0 and 1 get a slot hint and icon, for A and B.
        when (position) {
            0 -> {
                viewHolder.viewBinding.name.hint = viewHolder.viewBinding.root.context.getString(R.string.label_destination_a)
                viewHolder.viewBinding.name.setDrawablesWithDefaults(start = R.drawable.ic_destination_a)
            }
            1 -> {
                viewHolder.viewBinding.name.hint = viewHolder.viewBinding.root.context.getString(R.string.label_destination_b)
                viewHolder.viewBinding.name.setDrawablesWithDefaults(start = R.drawable.ic_destination_b)
            }
        }
        viewHolder.viewBinding.name.isSelected = checked
    }

    @Suppress("NOTHING_TO_INLINE")
    fun getSingleCheckedPosition(): Int? {
        if (mode === SelectionMode.MULTI_CHOICE)
            throw IllegalStateException("getSingleCheckedPosition() works only in single choice mode")
        // indexOfValue finds the first true entry, and keyAt turns it into a position. Example:
        // entries {1: true} give index 0 and return position 1.
        val index = checkedPositions.indexOfValue(true)
        return if (index > -1) checkedPositions.keyAt(index)
        else null
    }

    /** What a tap on a slot does besides checking it; the route screen sets it. */
    var onAddressClick: (Address?) -> Unit = {}

    /** The address in slot [position], null while the slot is empty. */
    fun addressAt(position: Int): Address? = differ.currentList[position] as Address?

    private var listener: GenericDelegate? = null
    /**
     * The listener's delegate must be a RouteFragment, because setChecked casts it to one.
     */
    fun setListener(listener: GenericDelegate) {
        this.listener = listener
    }

    fun setChecked(position: Int, checked: Boolean) {
        // in single choice disable any previously checked
        if (mode === SelectionMode.SINGLE_CHOICE && checkedPositions.size() > 0) {
            // At most one entry exists in single choice, so key 0 is the slot to uncheck and
            // refresh.
            val checkedPosition = checkedPositions.keyAt(0)
            checkedPositions.clear()
            notifyChangedIfShown(checkedPosition, 1, PayloadType.CHECK)
        }
        // A negative position only clears the current choice and leaves the footer as it was.
        if (position > -1) {
            checkedPositions.put(position, true)
            notifyChangedIfShown(position, 1, PayloadType.CHECK)
            listener?.let {
                // The cast throws if the delegate is not a RouteFragment. The footer prompt
                // changes only for slots 0 and 1.
                val fragment = it.delegate as RouteFragment
                val adapter = fragment.footerAdapter
                when (position) {
                    0 -> {
                        adapter.setItem(fragment.getString(R.string.label_choose_destination_a))
                    }
                    1 -> {
                        adapter.setItem(fragment.getString(R.string.label_choose_destination_b))
                    }
                }
            }
        }
    }
}
