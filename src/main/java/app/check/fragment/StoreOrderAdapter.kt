/*
 * Shows one Check's store card as a section and listens for clicks on its views. Binding hands the
 * Check, the holder's two nested adapters and any payloads to bindCheckItem. A click finds its
 * holder through the view tag and, where relevant, toggles an expansion flag on the bound Check
 * and redraws item 0 with an animation. The Check or click is then published on a shared flow for
 * collectors elsewhere.
 */
package app.check.fragment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.bindCheckItem
import app.items.AbstractSection
import app.items.SectionAdapter
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class StoreOrderAdapter : AbstractSection(), View.OnClickListener {

    /**
     * Each flow buffers five values without replay, and tryEmit drops a click when the
     * buffer is full instead of suspending.
     */
    val hasOrdersClicks = MutableSharedFlow<Check?>(extraBufferCapacity = 5)

    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 5)

    val selectClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)

    val scheduleClicks = MutableSharedFlow<Check?>(extraBufferCapacity = 5)

    val countClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        // Throws ClassCastException for any other holder type; createSectionHolder only creates
        // StoreOrderViewHolder.
        viewHolder as StoreOrderViewHolder
        (item as Check?)?.let {
            // A null item binds nothing, so the holder keeps what it showed before.
            viewHolder.viewBinding.bindCheckItem(it, viewHolder.storeItemsAdapter, viewHolder.includedAdapter, null, payloads)
        }
    }

    /**
     * Views without a StoreOrderViewHolder tag, and a null item, are ignored; a view id not listed
     * below throws IllegalArgumentException.
     */
    override fun onClick(view: View) {
        (view.tag as? StoreOrderViewHolder)?.let { holder ->
            (item as Check?)?.let { data ->
                when (view.id) {
                    R.id.hasOrders -> {
                        // The flag flips even with no orders, but the row is only redrawn when
                        // orders exist; the click is emitted in both cases.
                        data.isOrdersExpanded = !data.isOrdersExpanded

                        if (data.orders?.isNotEmpty() == true) {
                            SectionAdapter.animateHolderChanges(holder) {
                                // Rebinds with no payload, unlike the schedule branches, which
                                // pass Unit as a payload.
                                notifyItemChanged(0)
                            }
                        }

                        hasOrdersClicks.tryEmit(data)
                    }
                    R.id.scheduleText -> {
                        val schedule = data.store.schedule

                        // Only a non-empty schedule text toggles and emits; otherwise the click
                        // does nothing.
                        if (schedule?.fullText?.isNotEmpty() == true) {
                            data.isScheduleExpanded = !data.isScheduleExpanded

                            SectionAdapter.animateHolderChanges(holder) {
                                notifyItemChanged(0, Unit)
                            }

                            scheduleClicks.tryEmit(data)
                        }
                    }
                    R.id.schedule -> {
                        // Always collapses rather than toggling.
                        data.isScheduleExpanded = false

                        SectionAdapter.animateHolderChanges(holder) {
                            notifyItemChanged(0, Unit)
                        }

                        scheduleClicks.tryEmit(data)
                    }
                    R.id.select -> {
                        selectClicks.tryEmit(data)
                    }
                    R.id.accessibility -> {
                        accessibilityClicks.tryEmit(Pair(data, view))
                    }
                    R.id.count -> {
                        // Carries no Check, only the fact of the click.
                        countClicks.tryEmit(Unit)
                    }
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return StoreOrderViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.include_store_for_order
    }
}
