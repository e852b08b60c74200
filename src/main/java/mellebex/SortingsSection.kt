/*
 * Shows SortingV2 items as single-choice checked rows and publishes a tapped item on
 * selectionFlow. Each SortingViewHolder created here takes this section as its click listener.
 * onClick goes from the clicked view's tag to that holder's bound adapter and position, then emits
 * the item at that position.
 */
package mellebex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.SortingV2
import com.quarovex.saas.directions.R
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import kotlinx.coroutines.flow.MutableSharedFlow

class SortingsSection: SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {

    /**
     * There is no replay, so an item emitted while nothing collects is dropped. Up to five pending
     * items wait for slow collectors before tryEmit returns false.
     */
    val selectionFlow = MutableSharedFlow<SortingV2>(
        extraBufferCapacity = 5
    )

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_obvi_via
    }

    override fun updateCheckState(holder: RecyclerView.ViewHolder, checked: Boolean) {
        val viewHolder = holder as SortingViewHolder
        viewHolder.viewBinding.secondCheckedTextView.isChecked = checked
    }

    override fun bindContent(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        checked: Boolean,
        payloads: List<Any>
    ) {
        val viewHolder = holder as SortingViewHolder
        val sorting = item as SortingV2
        viewHolder.viewBinding.secondCheckedTextView.apply {
            text = sorting.name
            isChecked = checked
        }
    }

    override fun onClick(v: View) {
        val viewHolder = v.tag as? SortingViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        // A holder that is being removed or not yet laid out reports NO_POSITION, so the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION) { return }
        val section = viewHolder.bindingAdapter as? SortingsSection ?: return
        val sorting = section.getItemAt(position) as SortingV2?
        if (sorting != null) {
            section.selectionFlow.tryEmit(sorting)
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return SortingViewHolder(view,this)
    }
}
