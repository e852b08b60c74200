/*
 * Binds one store row of the multi-order list and sets up its two nested lists. Both nested
 * RecyclerViews use the pool passed in by the parent, and nested scrolling and item animations are
 * turned off in each. Four clickable views share one StoresAdapter listener and carry this holder
 * in their tag, so the listener can find the row from the clicked view.
 */
package app.multiorder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.WarningAdapterDelegate
import app.delegate.ViewBindingDelegate

class StoreViewHolder(itemView: View, recyclerViewPool: RecyclerView.RecycledViewPool, onClickListener: StoresAdapter) :
    RecyclerView.ViewHolder(itemView) {
    val viewBinding by ViewBindingDelegate(ViewBindingFactory())
    val itemsAdapter = WarningAdapterDelegate(0, 15)
    val groupAdapter = StoresItemsAdapter()

    init {
        viewBinding.warningsRecyclerView.run {
            // Sharing the parent's pool lets nested rows reuse views across store rows.
            setRecycledViewPool(recyclerViewPool)
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = itemsAdapter
        }
        with(viewBinding) {
            schedule.setOnClickListener(onClickListener)
            schedule.tag = this@StoreViewHolder

            scheduleText.setOnClickListener(onClickListener)
            scheduleText.tag = this@StoreViewHolder

            address.setOnClickListener(onClickListener)
            address.tag = this@StoreViewHolder

            accessibility.setOnClickListener(onClickListener)
            accessibility.tag = this@StoreViewHolder

            itemsRecyclerView.run {
                setRecycledViewPool(recyclerViewPool)
                isNestedScrollingEnabled = false
                itemAnimator = null
                adapter = groupAdapter
            }
        }
    }
}
