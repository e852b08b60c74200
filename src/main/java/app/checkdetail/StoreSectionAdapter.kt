/*
 * Binds a store card for a Check and turns clicks on its views into events on shared flows.
 * StoreViewHolder tags each clickable view with itself, so onClick finds the card by its tag and
 * dispatches by view id. Expand toggles flip flags on the Check itself and rebind item 0 before
 * emitting.
 */
package app.checkdetail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.bindCheckItem
import app.items.AbstractSection
import app.items.SectionAdapter
import util.KeyValuePair
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class StoreSectionAdapter : AbstractSection(), View.OnClickListener {

  /**
   * Five buffer slots, no replay: the map's collectors start again on each start of its view and
   * must not get the clicks made before.
   */
  val hasOrdersFlow =
    MutableSharedFlow<Check>(extraBufferCapacity = 5)
  val selectFlow =
    MutableSharedFlow<Check>(extraBufferCapacity = 5)

  val scheduleFlow =
    MutableSharedFlow<Check>(extraBufferCapacity = 5)

  val countFlow =
    MutableSharedFlow<Unit>(extraBufferCapacity = 5)

  val accessibilityFlow =
    MutableSharedFlow<KeyValuePair<Check, View>>(extraBufferCapacity = 5)

  /**
   * A null item leaves the holder's previous content in place; payloads pass through unchanged.
   */
  override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
    holder as StoreViewHolder
    item as Check?
    if (item != null) {
      holder.viewBinding.bindCheckItem(
        item,
        holder.itemsAdapter,
        holder.headerAdapter,
        null,
        payloads
      )
    }
  }


  override fun onClick(view: View) {
    val holder = view.tag
    if (holder is StoreViewHolder) {
      // A click with no current item returns before any flag changes.
      val item = item as Check? ?: return
      when (view.id) {
        R.id.hasOrders -> {
          val flag = !item.isOrdersExpanded
          item.isOrdersExpanded = flag
          // The flag flips even when there are no orders, but only a card with orders is animated
          // and fully rebound without a payload; the event is emitted either way.
          if (!item.orders.isNullOrEmpty()) {
            SectionAdapter.animateHolderChanges(holder) { notifyItemChanged(0) }
          }
          hasOrdersFlow.tryEmit(item)
        }

        R.id.scheduleText -> {
          // Only a store with non-empty full schedule text toggles; otherwise the click changes
          // and emits nothing.
          val sameDay = item.store.schedule?.fullText.isNullOrEmpty()
          if (!sameDay) {
            val flag = !item.isScheduleExpanded
            item.isScheduleExpanded = flag
            SectionAdapter.animateHolderChanges(holder) { notifyItemChanged(0, Unit) }
            scheduleFlow.tryEmit(item)
          }
        }

        R.id.schedule -> {
          // Always collapses, so an expanded schedule becomes collapsed and a collapsed one stays
          // so, and the event is still emitted.
          val flag = false
          item.isScheduleExpanded = flag
          SectionAdapter.animateHolderChanges(holder) { notifyItemChanged(0, Unit) }
          scheduleFlow.tryEmit(item)
        }

        R.id.select -> {
          selectFlow.tryEmit(item)
        }

        R.id.accessibility -> {
          accessibilityFlow.tryEmit(KeyValuePair(item, view))
        }

        R.id.count -> {
          countFlow.tryEmit(Unit)
        }

        else -> {
          // Any other tagged view id throws, so each view tagged in StoreViewHolder needs a branch
          // here.
          throw IllegalArgumentException()
        }
      }
    }
  }

  /**
   * The number of cart lines changed: the card is bound again with the current state.
   */
  fun applyCartCount(count: Int) = notifyPayload(Unit)

  override fun createSectionHolder(id: Int, view: View): RecyclerView.ViewHolder {
    return StoreViewHolder(
      view,
      this
    )
  }

  override fun getLayoutRes(id: Int): Int {
    return R.layout.include_store_for_order
  }
}
