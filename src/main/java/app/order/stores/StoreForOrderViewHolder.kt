/*
 * Holds one store card and wires it once, when the holder is created. Each clickable view gets the
 * shared adapter as its listener and the holder itself as its tag, so the adapter's single onClick
 * can find the card's position and check. The three nested lists get their adapters here and are
 * filled later by the adapter's bindItem. The replace list pushes its clicks straight into the
 * flow passed in.
 */
package app.order.stores

import util.KeyValuePair
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.OrdersSection
import app.checkout.ui.ItemsAdapter
import app.checkout.ui.WarningAdapterDelegate
import app.common.DimensionUtils.dpToPx
import app.ui.SpacingItemDecoration
import app.delegate.viewBinding
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.saas.ma.databinding.ItemStoreForOrderBinding
import kotlinx.coroutines.flow.MutableSharedFlow

class StoreForOrderViewHolder(
    itemView: View,
    onClickListener: StoresForOrderAdapter,
    replaceClick: MutableSharedFlow<KeyValuePair<Check, ItemInStore>>
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by viewBinding(ItemStoreForOrderBinding::bind)

    /**
     * Despite its name, this OrdersSection instance backs the orders list, and the next field
     * backs the warnings list. bindItem passes all three adapters to bindCheckItem.
     */
    val itemsAdapter = OrdersSection()
    val ordersAdapter = WarningAdapterDelegate(0, 15)
    val replaceAdapter = ItemsAdapter(replaceClick)

    init {
        viewBinding.includedStoreForOrder.run {
            highlight.setOnClickListener(onClickListener)
            highlight.tag = this@StoreForOrderViewHolder

            hasOrders.setOnClickListener(onClickListener)
            hasOrders.tag = this@StoreForOrderViewHolder

            ordersRecyclerView.run {
                // Inner lists neither scroll on their own nor run item animations, so their rows
                // update without animation when the card expands or collapses inside the outer
                // list.
                isNestedScrollingEnabled = false
                itemAnimator = null
                adapter = itemsAdapter
                addItemDecoration(SpacingItemDecoration(dpToPx(16), 0, 0))
            }

            warningsRecyclerView.run {
                isNestedScrollingEnabled = false
                itemAnimator = null
                adapter = ordersAdapter
            }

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

            select.setOnClickListener(onClickListener)
            select.tag = this@StoreForOrderViewHolder

            count.setOnClickListener(onClickListener)
            count.tag = this@StoreForOrderViewHolder

            // Lets links inside the loyalty price text be tapped.
            loyaltyPriceLabel.movementMethod = LinkMovementMethod.getInstance()

            itemsRecyclerView.run {
                isNestedScrollingEnabled = false
                itemAnimator = null
                adapter = replaceAdapter
            }
        }
    }
}
