/*
 * Holds one store card and prepares it once, at creation. It binds the layout, gives the nested
 * order and warning lists their adapters, and makes the section adapter the click listener of the
 * clickable views. Each of those views is tagged with this holder so the adapter's onClick can
 * find it. Nested lists lose their animations and nested scrolling, the map button starts disabled
 * and the items list starts hidden.
 */
package app.check.fragment

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.OrdersSection
import app.checkout.ui.WarningAdapterDelegate
import app.common.DimensionUtils
import app.databinding.OrderItemBinding3
import app.delegate.ViewBindingDelegate
import app.ui.SpacingItemDecoration

class StoreOrderViewHolder(
    itemView: View,
    onClickListener: StoreOrderAdapter
) : RecyclerView.ViewHolder(itemView) {

    /**
     * The binding comes from ViewHolderBindingMapper applied to this holder's itemView.
     */
    val viewBinding: OrderItemBinding3 by ViewBindingDelegate(ViewHolderBindingMapper())

    /**
     * Both nested adapters live as long as the holder and are passed to bindCheckItem on every
     * bind.
     */
    val storeItemsAdapter = OrdersSection()

    @Suppress("LeakingThis")
    val includedAdapter: WarningAdapterDelegate = WarningAdapterDelegate(0, 15)

    init {
        viewBinding.hasOrders.setOnClickListener(onClickListener)
        viewBinding.hasOrders.tag = this

        viewBinding.ordersRecyclerView.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
            adapter = storeItemsAdapter
            // Adds 16 dp spacing; added once here, since adding it on each bind would stack
            // decorations.
            addItemDecoration(SpacingItemDecoration(DimensionUtils.dpToPx(16), 0, 0))
        }

        viewBinding.warningsRecyclerView.apply {
            isNestedScrollingEnabled = false
            itemAnimator = null
            // ConcatAdapter wraps the single warnings adapter.
            adapter = ConcatAdapter(includedAdapter)
        }

        viewBinding.scheduleText.apply {
            setOnClickListener(onClickListener)
            tag = this@StoreOrderViewHolder
        }

        viewBinding.showOnMap.apply {
            // showOnMap gets no listener and starts disabled.
            isEnabled = false
        }

        viewBinding.schedule.apply {
            setOnClickListener(onClickListener)
            tag = this@StoreOrderViewHolder
        }

        viewBinding.count.apply {
            setOnClickListener(onClickListener)
            tag = this@StoreOrderViewHolder
        }

        viewBinding.select.apply {
            setOnClickListener(onClickListener)
            tag = this@StoreOrderViewHolder
        }

        viewBinding.accessibilityIcon.apply {
            setOnClickListener(onClickListener)
            tag = this@StoreOrderViewHolder
        }

        viewBinding.loyaltyPriceLabel.apply {
            // LinkMovementMethod makes links in the label text clickable.
            this.movementMethod = LinkMovementMethod.getInstance()
        }

        viewBinding.itemsRecyclerView.apply {
            itemAnimator = null
            isNestedScrollingEnabled = false
            // The items list starts hidden.
            visibility = View.GONE
        }
    }
}
