package app.itemquestion.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.bindCheckItem
import app.databinding.OrderItemBinding3
import app.items.DiffItem
import app.items.ItemListSection
import app.items.SectionAdapter
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * An adapter section that handles the display of a list of [Check] items within a
 * [RecyclerView]. This adapter provides functionality to handle various clicks related to each
 * store/check item, including store information, selection, accessibility, etc. When a click on
 * any of the actions (store info, select, accessibility, etc.) occur, it updates the
 * corresponding [MutableSharedFlow] for each action, which can be observed elsewhere.
 */
class StoresForOrderAdapter : ItemListSection(), View.OnClickListener {
    // Emits the store selected for display information.
    val storeInfoClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    // Emits the check chosen with the select button.
    val selectClicks = MutableSharedFlow<Check>(extraBufferCapacity = 5)
    // Emits the pair of check and clicked view for an accessibility click event.
    val accessibilityClicks = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 5)

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        // Both casts throw if this section is given another holder or item type.
        val viewHolder = holder as StoreForOrderViewHolder
        val check = item as Check
        viewHolder.viewBinding.includedStoreForOrder.apply {
            OrderItemBinding3.bind(root).bindCheckItem(
                check,
                null,
                viewHolder.promoAdapter,
                viewHolder.loyaltyAdapter,
                payloads
            )
        }
    }

    /**
     * Handles click events for the store information view and related actions.
     * Depending on the clicked view (store info, select, accessibility, etc.), the corresponding
     * action is performed and the correlated flow ([storeInfoClicks], [selectClicks],
     * [accessibilityClicks], etc.) is updated.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        // Clicks on views whose tag is not this holder are ignored.
        val holder = view.tag as? StoreForOrderViewHolder ?: return
        val position = holder.bindingAdapterPosition
        // The holder has no position while its row is being removed or updated, so the click is
        // dropped.
        if (position == RecyclerView.NO_POSITION) return
        // The flows are read from the adapter that bound this holder.
        val adapter = holder.bindingAdapter as? StoresForOrderAdapter ?: return
        // A null item returns early, but a non-Check item makes the cast throw.
        val item = adapter.getItemAt(position) as Check? ?: return
        when (view.id) {
            // tryEmit never suspends. The click is lost when five values are already buffered for
            // a collector, and it is also lost when nothing collects.
            R.id.accessibility -> adapter.accessibilityClicks.tryEmit(Pair(item, view))
            R.id.scheduleText -> {
                val schedule = item.store.schedule?.fullText
                // Expanding is only allowed when there is schedule text to show.
                if (!schedule.isNullOrEmpty()) {
                    // The item itself is changed in place, and notifyItemChanged then rebinds the
                    // row from that new state.
                    item.isScheduleExpanded = !item.isScheduleExpanded
                    SectionAdapter.animateHolderChanges(holder) {
                        adapter.notifyItemChanged(position)
                    }
                }
            }
            R.id.schedule -> {
                // Tapping the schedule itself only ever collapses it.
                item.isScheduleExpanded = false
                SectionAdapter.animateHolderChanges(holder) {
                    adapter.notifyItemChanged(position)
                }
            }
            R.id.count -> {
                item.isItemsExpanded = !item.isItemsExpanded
                SectionAdapter.animateHolderChanges(holder) {
                    adapter.notifyItemChanged(position)
                }
            }
            R.id.address, R.id.showOnMap -> adapter.storeInfoClicks.tryEmit(item)
            R.id.select -> adapter.selectClicks.tryEmit(item)
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * All view types use the same row layout.
     */
    override fun getLayoutRes(viewType: Int): Int = R.layout.item_store_for_order

    override fun createSectionHolder(viewType: Int, root: View): RecyclerView.ViewHolder =
        StoreForOrderViewHolder(root, this)
}
