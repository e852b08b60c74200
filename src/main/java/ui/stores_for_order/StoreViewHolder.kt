/*
 * Holds one store row and prepares it once at creation so that binding only fills in data. Every
 * clickable view reports to the StoresAdapter passed in and carries this holder as its tag. That
 * tag is how the adapter's onClick finds the row. Three nested lists are set up here with fixed
 * adapters that the adapter's bindItem later fills.
 */
package ui.stores_for_order

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.ItemsAdapter
import app.checkout.ui.OrdersSection
import app.checkout.ui.WarningAdapterDelegate
import app.common.DimensionUtils
import app.delegate.ViewBindingDelegate
import app.ui.SpacingItemDecoration

class StoreViewHolder(itemView: View, onClickListener: StoresAdapter) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * The binding comes from StoreViewHolderMapper, which binds the layout to itemView.
     */
    private val viewBindingDelegate = ViewBindingDelegate(StoreViewHolderMapper())
    val viewBinding by viewBindingDelegate
    val nestedAdapter = OrdersSection()
    val footerAdapter = WarningAdapterDelegate(0, 15)
    val innerAdapter = ItemsAdapter(null)

    init {
        viewBinding.includedStoreForOrder.apply {
            scheduleText.setOnClickListener(onClickListener)
            // StoresAdapter.onClick reads the tag back as StoreViewHolder; a clickable view
            // without this tag is ignored.
            scheduleText.tag = this@StoreViewHolder
            schedule.setOnClickListener(onClickListener)
            schedule.tag = this@StoreViewHolder
            address.setOnClickListener(onClickListener)
            address.tag = this@StoreViewHolder
            showOnMap.setOnClickListener(onClickListener)
            showOnMap.tag = this@StoreViewHolder
            accessibility.setOnClickListener(onClickListener)
            accessibility.tag = this@StoreViewHolder
            hasOrders.setOnClickListener(onClickListener)
            hasOrders.tag = this@StoreViewHolder
            // Nested scrolling is off so the outer list handles all scrolling, and the null
            // animator removes change animations.
            ordersRecyclerView.setNestedScrollingEnabled(false)
            ordersRecyclerView.setItemAnimator(null)
            ordersRecyclerView.setAdapter(nestedAdapter)
            ordersRecyclerView.addItemDecoration(
                SpacingItemDecoration(DimensionUtils.dpToPx(16), 0, 0)
            )
            warningsRecyclerView.setNestedScrollingEnabled(false)
            warningsRecyclerView.setItemAnimator(null)
            // The footer adapter is wrapped in a ConcatAdapter instead of being set directly.
            warningsRecyclerView.setAdapter(ConcatAdapter(footerAdapter))
            select.setOnClickListener(onClickListener)
            select.tag = this@StoreViewHolder
            count.setOnClickListener(onClickListener)
            count.tag = this@StoreViewHolder
            // These price views start hidden for every row.
            highlight.visibility = View.GONE
            regularPriceLabel.visibility = View.GONE
            loyaltyPriceLabel.visibility = View.GONE
            loyaltyPrice.visibility = View.GONE
            itemsRecyclerView.setNestedScrollingEnabled(false)
            itemsRecyclerView.setItemAnimator(null)
            itemsRecyclerView.setAdapter(innerAdapter)
        }
    }
}
