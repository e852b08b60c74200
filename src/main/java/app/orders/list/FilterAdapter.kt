/*
 * A selectable filter section whose items are query strings, where a click on a row toggles that
 * row's selection and publishes the result on selectFlow. Each holder reaches this adapter through
 * its click listener and its own view tag, and bindCheckState refreshes only the selected look
 * when the checked state changes.
 */
package app.orders.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.SelectableSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class FilterAdapter : SelectableSection(), View.OnClickListener {

    /**
     * Emits the chosen query, or null when the selection is cleared, and replays one value so a
     * new collector sees the latest choice.
     */
    val selectFlow = MutableSharedFlow<String?>(1, 0, BufferOverflow.DROP_OLDEST)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_filter
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return FilterViewHolder(view, this)
    }

    override fun bindItemContent(holder: RecyclerView.ViewHolder, data: Any, checked: Boolean) {
        val viewHolder = holder as FilterViewHolder
        val query = data as String
        viewHolder.viewBinding.root.isSelected = checked
        viewHolder.viewBinding.title.text = query
    }

    override fun bindCheckState(holder: RecyclerView.ViewHolder, checked: Boolean) {
        val viewHolder = holder as FilterViewHolder
        viewHolder.viewBinding.root.isSelected = checked
    }

    override fun onClick(view: View) {
        val viewHolder = view.tag

        if (viewHolder is FilterViewHolder) {
            val position = viewHolder.bindingAdapterPosition

            // NO_POSITION means the holder has no current adapter position, so the click is
            // ignored.
            if (position != RecyclerView.NO_POSITION) {

                val queryHint = (viewHolder.bindingAdapter as? FilterAdapter)?.getItemAt(position) as String? ?: return

                // indexOf finds the first equal string, so duplicate queries resolve to the first
                // one. For list [a, b] with b checked, clicking b emits null and unchecks index 1.
                val itemIndex = differ.currentList.indexOf(queryHint)

                val isItemSelected = checkedPositions.get(itemIndex, false)

                // A click on the selected item clears the selection, otherwise the item becomes selected
                if (isItemSelected) {
                    selectFlow.tryEmit(null)
                    setChecked(differ.currentList.indexOf(queryHint), false)
                } else {
                    selectFlow.tryEmit(queryHint)
                    setChecked(differ.currentList.indexOf(queryHint), true)
                }
            }
        }
    }
}
