/*
 * Serves the select-all row of a sectioned list and turns its checkbox changes into a stream of
 * booleans. Binding sets the box from the section's item with the listener detached, so that
 * programmatic change emits nothing. User changes reach onCheckedChanged through the holder stored
 * in the checkbox tag. They are emitted to selectAllEvents, which replays the last five values to
 * new collectors.
 */
package app.shared.items

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SelectAllDelegate :
    AbstractSection(), CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    val selectAllEvents: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 5)
    val selectAllState: SharedFlow<Boolean> = selectAllEvents.asSharedFlow()

    override fun createSectionHolder(
        viewType: Int,
        view: View
    ): RecyclerView.ViewHolder = SelectAllViewHolder(view, this, this)

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?
    ) {
        val holder = viewHolder as SelectAllViewHolder
        // A null item binds as unchecked.
        val checked = item as Boolean? ?: false
        val binding = holder.viewBinding
        binding.checkbox.setOnCheckedChangeListener(null)
        binding.checkbox.isChecked = checked
        binding.checkbox.setOnCheckedChangeListener(holder.listener)
    }

    override fun getLayoutRes(viewType: Int): Int =
        R.layout.item_shared_select_all

    override fun isSpacer(): Boolean = true

    override fun onCheckedChanged(v: CompoundButton, isChecked: Boolean) {
        val holder = v.tag
        if (holder is SelectAllViewHolder) {
            val position = holder.bindingAdapterPosition
            // This skips changes from a holder that is no longer bound to an adapter position.
            if (position != RecyclerView.NO_POSITION) {
                selectAllEvents.tryEmit(isChecked)
            }
        }
    }

    override fun onClick(v: View) {
        val holder = v.tag
        if (holder is SelectAllViewHolder) {
            holder.bindingAdapterPosition
        }
    }
}
