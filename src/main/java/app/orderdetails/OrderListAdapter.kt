/*
 * Shows an order's store in a list section. bindItem fills the store card from an Order, and
 * onClick turns taps on the card's views into emissions on six shared flows that outside
 * collectors observe. The adapter passes itself to each OrderStoreViewHolder as that holder's
 * click listener. A full bind runs only when there are no payloads. Schedule taps call
 * notifyPayload, so the rebind that follows refreshes only the schedule visibility and leaves the
 * rest of the card unchanged.
 */
package app.orderdetails

import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.items.AbstractSection
import util.KeyValuePair
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.StoreOfOrder
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class OrderListAdapter : AbstractSection(), View.OnClickListener {

    /**
     * Each click flow keeps no replay and buffers up to five values, so tryEmit never suspends.
     * With no subscriber, the value is dropped. When a subscriber falls five behind, tryEmit
     * returns false and the click is lost.
     */
    val routeClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)
    val entranceClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)
    val mapClicks = MutableSharedFlow<KeyValuePair<Order, Boolean>>(extraBufferCapacity = 5)
    val accessibilityClicks = MutableSharedFlow<KeyValuePair<StoreOfOrder, View>>(extraBufferCapacity = 5)
    val trackClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)
    val trackInfoClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_order_store

    override fun createSectionHolder(viewType: Int, inflatedView: View): RecyclerView.ViewHolder =
            OrderStoreViewHolder(inflatedView, this)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        with(holder as OrderStoreViewHolder) {
            (item as Order?)?.let { order ->
                val store = order.store
                with(viewBinding.includedStore) {
                    schedule.isVisible = store.isOpenNow
                    // Any payload skips this whole block, so a payload rebind changes only the
                    // schedule visibility set on the line before.
                    if (payloads.isNullOrEmpty()) {
                        address.text = store.slug
                        if (store.point != null) {
                            // The address is underlined when it has a point. The else branch
                            // clears the flag because a recycled view keeps the previous order's
                            // paint flags.
                            address.paintFlags = address.paintFlags or UNDERLINE_TEXT_FLAG
                        } else {
                            address.paintFlags = address.paintFlags and UNDERLINE_TEXT_FLAG.inv()
                        }
                        brandIcon.isVisible = false

                        metro.setTextOrHide(
                                store.getMetroText(this.root.context)
                        )
                        brand.setTextOrHide(store.getBrand())

                        buildTime.setTextOrHide(
                                store.getIcon(itemView.context, false)
                        )

                        isCashless.setTextOrHide(
                                store.createCashlessSpan(viewBinding.root.context)
                        )

                        // The accessibility row appears only when isAccessible is known: true
                        // shows the green tick and false shows the red cross.
                        accessibility.isVisible = store.isAccessible != null
                        isAccessible.isVisible = store.isAccessible != null
                        isAccessible.setImageResource(

                                if (store.isAccessible == true) R.drawable.ic_green_tick_12dp else R.drawable.ic_red_cross
                        )

                        // Orders whose status is over show no schedule, map snippet, route,
                        // entrance or distance.
                        if (!order.status.isOver) {
                            scheduleText.setTextOrHide(store.getImage(this.root.context))
                            schedule.text = store.getScheduleFromHtml()

                            mapSnippet.isVisible = true
                            route.isVisible = store.point != null
                            entrance.isVisible = store.getEntranceInfo() != null

                            distance.setTextOrHide(store.getTitle(this.root.context))

                            val url = store.getMapUrl()
                            // A null or empty map URL hides the snippet that was made visible a
                            // few lines above.
                            if (!url.isNullOrEmpty()) {
                                mapSnippet.isVisible = true
                                Glide.with(mapSnippet)
                                    .load(url)
                                    .transform(CenterCrop())
                                    .into(mapSnippet)
                            } else {
                                mapSnippet.isVisible = false
                            }

                            mapSnippet.updateLayoutParams<ConstraintLayout.LayoutParams> {
                                // The snippet gets no top margin when entrance info exists and 25
                                // dp otherwise.
                                topMargin = if (store.getEntranceInfo() != null) {
                                    DimensionUtils.dpToPx(0)
                                } else {
                                    DimensionUtils.dpToPx(25)
                                }
                            }

                        } else {
                            scheduleText.isVisible = false
                            schedule.isVisible = false
                            mapSnippet.isVisible = false
                            route.isVisible = false
                            entrance.isVisible = false
                            distance.isVisible = false
                        }

                        viewBinding.trackContainer.isVisible = order.actions?.track == true
                        warningsAdapter.submitItems(store.getWarnings(), null)
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Only views whose tag is an OrderStoreViewHolder are handled. The Order comes from the
        // section's item, and a null item ends the handler.
        if (view.tag !is OrderStoreViewHolder) return
        val order = item as Order? ?: return
        val store = order.store

        when (view.id) {
            // Schedule text toggles expansion only when schedule HTML exists. The new state is the
            // inverse of isOpenNow, and notifyPayload starts the payload-only rebind.
            R.id.scheduleText ->
                if (!store.getScheduleFromHtml().isNullOrEmpty()) {
                    store.setScheduleExpanded(!store.isOpenNow)
                    notifyPayload(Object())
                }
            R.id.schedule -> {
                store.setScheduleExpanded(false)
                notifyPayload(Object())
            }
            R.id.route -> routeClicks.tryEmit(order)
            // Address taps send false and map snippet taps send true with the same order, so one
            // collector can tell them apart.
            R.id.address -> mapClicks.tryEmit(KeyValuePair(order, false))
            R.id.mapSnippet -> mapClicks.tryEmit(KeyValuePair(order, true))
            R.id.entrance -> entranceClicks.tryEmit(order)
            R.id.track -> trackClicks.tryEmit(order)
            R.id.trackInfo -> trackInfoClicks.tryEmit(order)
            // Accessibility taps pass the store and the tapped view instead of the whole order.
            R.id.accessibility -> accessibilityClicks.tryEmit(KeyValuePair(order.store, view))
        }
    }

}
