/*
 * Shows the section's Check as a store card and turns clicks on the card's views into events on
 * shared flows that a screen collects. The schedule block can be expanded or collapsed in place.
 */
package callbacks

import app.items.AbstractSection
import app.checkout.ui.bindCheckItem
import app.databinding.OrderItemBinding3

import android.view.View

import androidx.annotation.LayoutRes

import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R

import kotlinx.coroutines.flow.MutableSharedFlow

import java.util.ArrayList

/**
 * Адаптер секции с карточкой магазина для заказа
 */
class StoreSectionAdapter : AbstractSection(), View.OnClickListener {

    /**
     * Each flow keeps one extra buffered slot, so tryEmit from the click handler succeeds without
     * suspending while that slot is free. With no collector, the event is dropped.
     */
    val selectClicks = MutableSharedFlow<Check>(extraBufferCapacity = 1)
    val scheduleChanges = MutableSharedFlow<Check>(extraBufferCapacity = 1)
    val countClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 1)

    @LayoutRes
    override fun getLayoutRes(viewType: Int): Int = R.layout.include_store_for_order

    override fun onClick(v: View) {
        // Only views tagged with their holder are handled, and clicks are ignored while the
        // section has no Check.
        if (v.tag is StoreSectionViewHolder) {
            val holder = v.tag as StoreSectionViewHolder
            (item as Check?)?.let { check ->
                when (v.id) {
                    R.id.count -> countClicks.tryEmit(Unit)
                    R.id.select -> selectClicks.tryEmit(check)
                    R.id.accessibility -> accessibilityClicks.tryEmit(check to v)
                    // The schedule text toggles expansion only when the store has non-empty full
                    // schedule text, while the schedule view always collapses it. Both redraw
                    // position 0 and emit scheduleChanges so the peek height can be fitted again.
                    R.id.scheduleText -> check.store.schedule?.fullText?.takeIf {
                        it.isNotEmpty()
                    }?.let {
                        check.isScheduleExpanded = !check.isScheduleExpanded
                        animateHolderChanges(holder) {
                            notifyItemChanged(0)
                        }
                        scheduleChanges.tryEmit(check)
                    }
                    R.id.schedule -> {
                        check.isScheduleExpanded = false
                        animateHolderChanges(holder) {
                            notifyItemChanged(0)
                        }
                        scheduleChanges.tryEmit(check)
                    }
                    else -> throw IllegalArgumentException()
                }
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): StoreSectionViewHolder =
        StoreSectionViewHolder(view, this)

    override fun bindItem(viewHolder: androidx.recyclerview.widget.RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        (item as Check?)?.also { check ->
            (viewHolder as StoreSectionViewHolder).apply {
                OrderItemBinding3.bind(viewBinding.root).bindCheckItem(check, null, productsAdapter, null, payloads)
            }
        }
    }
}
