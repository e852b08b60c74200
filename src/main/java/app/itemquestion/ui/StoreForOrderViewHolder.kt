/*
 * Holds one store row for an order and sends every clickable view of the included layout to the
 * StoresForOrderAdapter passed in, which reads the holder back from the view's tag. It owns two
 * nested RecyclerViews, for warnings and for items. The owning adapter gives their adapters to
 * bindCheckItem during binding, so their contents change with each bound check while the wiring is
 * set up once here.
 */
package app.itemquestion.ui

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.ItemsAdapter
import app.checkout.ui.WarningAdapterDelegate
import app.delegate.ViewBindingDelegate

class StoreForOrderViewHolder(
    itemView: View, onClickListener: StoresForOrderAdapter
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Taken from itemView through ItemBindingMapper.
     */
    val viewBinding by ViewBindingDelegate(ItemBindingMapper())

    val promoAdapter = WarningAdapterDelegate(0, 15)
    val loyaltyAdapter = ItemsAdapter(null)

    init {
        // Each clickable view carries this holder as its tag so the adapter can resolve the item.
        viewBinding.includedStoreForOrder.apply {
            scheduleText.setOnClickListener(onClickListener)
            scheduleText.tag = this@StoreForOrderViewHolder
            schedule.setOnClickListener(onClickListener)
            schedule.tag = this@StoreForOrderViewHolder
            address.setOnClickListener(onClickListener)
            address.tag = this@StoreForOrderViewHolder
            showOnMap.setOnClickListener(onClickListener)
            showOnMap.tag = this@StoreForOrderViewHolder
            accessibility.setOnClickListener(onClickListener)
            accessibility.tag = this@StoreForOrderViewHolder
            // With nested scrolling off, this inner list does not scroll by itself inside the
            // outer list. The null animator keeps its updates instant.
            warningsRecyclerView.isNestedScrollingEnabled = false
            warningsRecyclerView.itemAnimator = null
            warningsRecyclerView.adapter = ConcatAdapter(promoAdapter)
            select.setOnClickListener(onClickListener)
            select.tag = this@StoreForOrderViewHolder
            count.setOnClickListener(onClickListener)
            count.tag = this@StoreForOrderViewHolder
            // The highlight and loyalty price views start hidden when the holder is created.
            highlight.isVisible = false
            regularPriceLabel.isVisible = false
            loyaltyPriceLabel.isVisible = false
            loyaltyPrice.isVisible = false
            itemsRecyclerView.isNestedScrollingEnabled = false
            itemsRecyclerView.itemAnimator = null
            // The single items adapter is wrapped in a ConcatAdapter, just as the warnings list
            // is.
            itemsRecyclerView.adapter = ConcatAdapter(loyaltyAdapter)
        }
    }
}
