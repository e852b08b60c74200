/*
 * Adapts a list of Sorting items into single-choice rows, each showing the sorting's title with a
 * check mark on the selected one. Each row's holder is tagged with itself and uses this section as
 * its click listener. onClick therefore maps a tapped view back to its item and emits it on
 * selections, which the dialog collects.
 */
package app.obvivia

import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.quarovex.data.valueobject.Sorting
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class SortingsSection : SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {
    @LayoutRes override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_obvi_via
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return SortingViewHolder(view, this)
    }

    override fun updateCheckState(holder: RecyclerView.ViewHolder, isSelected: Boolean) {
        val viewHolder = holder as SortingViewHolder
        viewHolder.viewBinding.secondCheckedTextView.isChecked = isSelected
    }

    override fun bindContent(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        isSelected: Boolean,
        payloads: List<Any>
    ) {
        val viewHolder = holder as SortingViewHolder
        val sorting = item as Sorting
        with(viewHolder.viewBinding.secondCheckedTextView) {
            text = sorting.resolveTitle(viewHolder.itemView.context)
        }
        viewHolder.viewBinding.secondCheckedTextView.isChecked = isSelected
    }

    /**
     * Up to 5 extra buffered values let tryEmit succeed from the click handler without suspending;
     * when the buffer is full, tryEmit returns false and the click is lost.
     */
    val selections: MutableSharedFlow<Sorting> = MutableSharedFlow(extraBufferCapacity = 5)

    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is SortingViewHolder) {
            val holder = tag as SortingViewHolder
            val adapterPosition = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer bound to a position, so the click is
            // ignored.
            if (adapterPosition != RecyclerView.NO_POSITION) {
                val sortingsAdapter = holder.bindingAdapter as? SortingsSection
                sortingsAdapter?.getItemAt(adapterPosition)?.let { (it as Sorting) }?.let {
                    sortingsAdapter.selections.tryEmit(it)
                }
            }
        }
    }
}
