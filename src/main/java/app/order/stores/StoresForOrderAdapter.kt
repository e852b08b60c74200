/*
 * Shows each check as a store card and turns taps on its views into events. Expand and collapse
 * taps flip flags on the Check itself and request a partial rebind with a Unit payload, which
 * bindItem forwards to bindCheckItem. Other taps go out through the shared flows, which the
 * fragment collects while its view is started.
 */
package app.order.stores

import app.checkout.ui.bindCheckItem
import app.databinding.OrderItemBinding3

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.ItemInStore
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import util.KeyValuePair

class StoresForOrderAdapter : ItemListSection(), View.OnClickListener {

    /**
     * Each flow has no replay and five buffer slots, so tryEmit from the click handler never
     * suspends. A tap with no collector, or with the buffer full, is dropped.
     */
    val highlightClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 5)
    val hasOrdersClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    val replaceClicks = MutableSharedFlow<KeyValuePair<Check, ItemInStore>>(extraBufferCapacity = 5)
    val addressClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 5)
    val selectClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_store_for_order

    /**
     * Every holder receives this adapter as its click listener and the replace flow for its item
     * list.
     */
    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = StoreForOrderViewHolder(
        view,
        this,
        replaceClicks
    )

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem, position: Int, payloads: List<Any>) {
        holder as StoreForOrderViewHolder
        val check = item as Check

        OrderItemBinding3.bind(holder.viewBinding.includedStoreForOrder.root).bindCheckItem(
            check,
            holder.itemsAdapter,
            holder.ordersAdapter,
            holder.replaceAdapter,
            payloads
        )
    }

    override fun onClick(view: View) {
        if (view.tag !is StoreForOrderViewHolder) return

        val holder = view.tag as StoreForOrderViewHolder

        // NO_POSITION means the holder isn't bound to an item right now, so the tap is ignored.
        // The position is taken within this adapter, not the concatenated list.
        holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
            val adapter = holder.bindingAdapter as? StoresForOrderAdapter ?: return
            val check = adapter.getItemAt(position) as Check? ?: return

            when (view.id) {
                R.id.highlight -> adapter.highlightClicks.tryEmit(Pair(check, view))
                R.id.hasOrders -> {
                    // Example: the first tap on a card whose orders are still null sets the flag
                    // to true and asks for orders once. A second tap only collapses the card, and
                    // later expands skip the request once orders are set.
                    check.isOrdersExpanded = !check.isOrdersExpanded

                    if (check.isOrdersExpanded && check.orders == null) {
                        adapter.hasOrdersClicks.tryEmit(check)
                    }

                    animateHolderChanges(holder) {
                        adapter.notifyItemChanged(position, Unit)
                    }
                }
                R.id.scheduleText -> {
                    // Cards without schedule text ignore the tap and keep their flag.
                    if (check.store.schedule?.fullText.isNullOrEmpty()) return@let

                    check.isScheduleExpanded = !check.isScheduleExpanded

                    animateHolderChanges(holder) {
                        adapter.notifyItemChanged(position, Unit)
                    }
                }
                R.id.schedule -> {
                    check.isScheduleExpanded = false

                    animateHolderChanges(holder) {
                        adapter.notifyItemChanged(position, Unit)
                    }
                }
                R.id.count -> {
                    check.isItemsExpanded = !check.isItemsExpanded

                    animateHolderChanges(holder) {
                        adapter.notifyItemChanged(position, Unit)
                    }
                }
                // Both the address and the map link raise the same event.
                R.id.address, R.id.showOnMap -> adapter.addressClicks.tryEmit(check)
                R.id.select -> adapter.selectClicks.tryEmit(check)
                R.id.accessibility -> adapter.accessibilityClicks.tryEmit(Pair(check, view))
                else -> throw IllegalArgumentException()
            }
        }
    }
}
