/*
 * A single-choice adapter for store sets in which each row shows a set's total and its store
 * count, and the selected row's root is marked as selected. A tap travels from the view's tag to
 * its holder, and the holder's position gives the MultiCheck. That item is then offered to
 * selectionEvents for whatever collects it.
 */
package app.multiorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flow3.formatPriceExact
import app.items.DiffItem
import app.items.SelectionAdapter
import app.items.SelectionMode
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class StoreSetAdapter : SelectionAdapter(SelectionMode.SINGLE_CHOICE), View.OnClickListener {

    /**
     * One extra buffer slot lets tryEmit from onClick succeed without suspending; if a slow
     * collector leaves that slot full, later taps are dropped.
     */
    val selectionEvents = MutableSharedFlow<MultiCheck>(extraBufferCapacity = 1)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_store_set
    }

    override fun updateCheckState(viewHolder: RecyclerView.ViewHolder, isSelected: Boolean) {
        viewHolder as StoreSetViewHolder
        viewHolder.viewBinding.root.isSelected = isSelected
    }

    override fun bindContent(
        viewHolder: RecyclerView.ViewHolder,
        data: DiffItem,
        isSelected: Boolean,
        payloads: List<Any>
    ) {
        viewHolder as StoreSetViewHolder

        val check = data as MultiCheck
        with(viewHolder.viewBinding) {
            amount.text = formatPriceExact(check.amountTotal, root.context)
            storesAmount.text = check.getStoresCountText(root.context)
            root.isSelected = isSelected
        }
    }

    override fun onClick(v: View) {
        if (v.tag !is StoreSetViewHolder) {
            return
        }
        (v.tag as StoreSetViewHolder).let {
            val position = it.bindingAdapterPosition
            // A holder has no position while it is being removed or is waiting for layout, and
            // taps in that state are ignored.
            if (position == RecyclerView.NO_POSITION) return
            // The adapter comes from the holder rather than from this, so the item is looked up in
            // the adapter that actually bound the row.
            val adapter = it.bindingAdapter as? StoreSetAdapter ?: return
            val multiCheck = adapter.getItemAt(position) as MultiCheck? ?: return
            adapter.selectionEvents.tryEmit(multiCheck)
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return StoreSetViewHolder(view, this)
    }
}
