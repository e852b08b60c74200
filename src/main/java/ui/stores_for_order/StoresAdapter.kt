/*
 * Shows a list section of Check items, one StoreViewHolder per item. Binding hands the item and
 * the holder's three nested adapters to bindCheckItem. Every holder sends its clicks back here.
 * onClick finds the item through the view's tag and the holder's position, then does one of two
 * things. Expand toggles flip flags on the Check itself and rebind that row with a Unit payload.
 * Address, select and accessibility clicks and order-load requests are emitted into shared flows,
 * which StateObserverCoroutine collects. Expansion state therefore lives in the items, not in the
 * recycled holders.
 */
package ui.stores_for_order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.bindCheckItem
import app.databinding.OrderItemBinding3
import app.items.DiffItem
import app.items.ItemListSection
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class StoresAdapter : ItemListSection(), View.OnClickListener {
    /**
     * Five buffer slots, no replay: a new collector gets no earlier event. tryEmit
     * returns false once slow collectors leave the buffer full.
     */
    val ordersEvents = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    /**
     * Uses the same buffering as ordersEvents; clicks on address and show-on-map both arrive here.
     */
    val addressClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    val selectClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    /**
     * Carries the clicked view alongside the check.
     */
    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 5)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        data: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        // Both casts throw ClassCastException if this section ever holds another holder or item
        // type.
        holder as StoreViewHolder
        data as Check
        // A new row binding is made on each bind from the included layout's root.
        OrderItemBinding3.bind(holder.viewBinding.includedStoreForOrder.root).bindCheckItem(
            data,
            holder.nestedAdapter,
            holder.footerAdapter,
            holder.innerAdapter,
            payloads
        )
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return StoreViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_store_for_order
    }

    override fun onClick(view: View) {
        (view.tag as? StoreViewHolder)?.let { holder ->
            val position = holder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                (holder.bindingAdapter as? StoresAdapter)?.run {
                    getItemAt(position)?.let {
                        val data = it as Check
                        // Any tagged view whose id is not listed here throws
                        // IllegalArgumentException.
                        when (view.id) {
                            R.id.scheduleText -> {
                                // A schedule tap only toggles when there is non-empty full
                                // schedule text; otherwise onClick returns with no change.
                                if (data.store.schedule?.fullText?.isNotEmpty() == true) {
                                    data.isScheduleExpanded = !data.isScheduleExpanded
                                    // The Unit payload makes bindItem receive a non-empty payloads
                                    // list rather than a full rebind.
                                    animateHolderChanges(holder) { notifyItemChanged(position, Unit) }
                                } else {
                                    return
                                }
                            }

                            R.id.hasOrders -> {
                                data.isOrdersExpanded = !data.isOrdersExpanded
                                // Orders are requested only on expanding with orders still null.
                                // If tryEmit fails, orders stay null and the next expand asks
                                // again.
                                if (data.isOrdersExpanded && data.orders == null) {
                                    ordersEvents.tryEmit(data)
                                }
                                animateHolderChanges(holder) { notifyItemChanged(position, Unit) }
                            }

                            R.id.schedule -> {
                                // Tapping the schedule itself always collapses it, never expands.
                                data.isScheduleExpanded = false
                                animateHolderChanges(holder) { notifyItemChanged(position, Unit) }
                            }

                            R.id.count -> {
                                data.isItemsExpanded = !data.isItemsExpanded
                                animateHolderChanges(holder) { notifyItemChanged(position, Unit) }
                            }

                            R.id.address, R.id.showOnMap -> addressClicks.tryEmit(data)
                            R.id.select -> selectClicks.tryEmit(data)
                            // The view is passed on for the handler's own use.
                            R.id.accessibility -> accessibilityClicks.tryEmit(Pair(data, view))
                            else -> throw IllegalArgumentException()
                        }
                    }
                }
            }
        }
    }
}
