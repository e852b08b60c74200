/*
 * Renders a Check's store card and turns taps on it into events. bindItem always sets the
 * schedule's visibility from the Check's isScheduleExpanded flag, but fills the rest of the card
 * only when called without payloads. onClick flips or clears that flag and calls notifyPayload
 * with a bare object, and a bind that carries any payload redraws just the schedule; because the
 * flag is stored on the Check, it outlasts rebinding. Address and map snippet taps go out on
 * mapEvents and accessibility taps on accessibilityEvents, leaving what happens next to whoever
 * collects them.
 */
package app.order

import android.graphics.Paint
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.common.buildElement
import app.items.AbstractSection
import app.ui.setTextOrHide
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.StoreOfCheck
import com.quarovex.saas.directions.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * orderType goes to each StoreViewHolder this section creates, together with the adapter itself,
 * which is the View.OnClickListener.
 */
class StoreCheckAdapter(val orderType: OrderType) : AbstractSection(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: a new collector gets no earlier event. Boolean is true for a
     * map snippet tap and false for an address tap.
     */
    val mapEvents = MutableSharedFlow<Pair<Check, Boolean>>(extraBufferCapacity = 5)
    /**
     * Same buffering as mapEvents; the tapped view travels with the check.
     */
    val accessibilityEvents = MutableSharedFlow<Pair<Check, View>>(extraBufferCapacity = 5)

    /**
     * Returns before touching any view when the item is null.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as StoreViewHolder
        val check = item as Check? ?: return
        val binding = holder.viewBinding.storeInfo

        // Set on every bind, payload or not, so a payload bind is enough to show or hide the full
        // schedule.
        binding.schedule.isVisible = check.isScheduleExpanded
        // Any payload skips the full fill below; only null or empty payloads redo the whole card.
        if (payloads.isNullOrEmpty()) {
            binding.address.text = check.store.slug
            // Underlines the address only when the store has a point, and clears the flag
            // otherwise so a reused row doesn't keep it.
            binding.address.paintFlags = if (check.store.point != null) {
                binding.address.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            } else {
                binding.address.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            binding.metro.setTextOrHide(check.store.getMetroText(binding.root.context))
            binding.brand.setTextOrHide(check.store.brand.name)
            binding.distance.setTextOrHide(check.store.getTitle(binding.root.context))
            // Both accessibility views hide when isAccessible is null; when it is known, true
            // shows a green tick and false a red cross.
            binding.accessibility.isVisible = check.store.isAccessible != null
            binding.isAccessible.isVisible = check.store.isAccessible != null
            binding.isAccessible.setImageResource(
                if (check.store.isAccessible == true) R.drawable.ic_green_tick_12dp else R.drawable.ic_red_cross
            )

            val logoUrl = check.store.brand.logo
            // A null or empty logo URL hides the icon instead of loading; otherwise the logo gets
            // 4 dp rounded corners.
            if (!logoUrl.isNullOrEmpty()) {
                Glide.with(binding.brandIcon).load(check.store.brand.logo).centerCrop()
                    .transform(RoundedCorners(DimensionUtils.dpToPx(4)))
                    .into(binding.brandIcon)
                binding.brandIcon.isVisible = true
            } else {
                binding.brandIcon.isVisible = false
            }
            binding.scheduleText.setTextOrHide(check.store.schedule?.buildStatusText(binding.root.context))
            binding.schedule.text = check.store.schedule?.fullText
            // The text depends on the holder's type: store, preorder and discounted use the
            // store's getIcon result, while stock builds a line from the arrival date and the
            // store info.
            binding.buildTime.setTextOrHide(
                when (holder.type) {
                    OrderType.STORE, OrderType.PREORDER, OrderType.DISCOUNTED -> {
                        check.store.getIcon(holder.itemView.context, false)
                    }
                    OrderType.STOCK -> buildElement {
                        StoreOfCheck.appendStoreInfo(
                            holder.itemView.context,
                            check.formatArrivalDate(false),
                            check.store,
                            this
                        )
                    }
                }
            )
            val mapUrl = check.store.staticMapUrl
            if (!mapUrl.isNullOrEmpty()) {
                binding.mapSnippet.isVisible = true
                Glide.with(binding.mapSnippet).load(check.store.staticMapUrl)
                    .transform(CircleCrop())
                    .into(binding.mapSnippet)
            } else {
                binding.mapSnippet.isVisible = false
            }
            // Ready date order: the check's own arrival date first, else now plus
            // buildTimeInSeconds, else both the header and the date hide.
            val arrivalDate = check.formatArrivalDate(true)
            if (!arrivalDate.isNullOrEmpty()) {
                binding.readyDateHeader.isVisible = true
                binding.readyDate.isVisible = true
                binding.readyDate.text = arrivalDate
            } else if (check.store.buildTimeInSeconds != null) {
                binding.readyDateHeader.isVisible = true
                binding.readyDate.isVisible = true
                val calendar = Calendar.getInstance()
                // Added as seconds to the current time, so 7200 read at 23:00 rolls the shown day
                // forward by one.
                calendar.add(Calendar.SECOND, check.store.buildTimeInSeconds!!.toInt())
                val date = calendar.time
                val sdf = SimpleDateFormat("d MMMM yyyy", Locale.getDefault())
                sdf.timeZone = TimeZone.getDefault()
                val formatted = sdf.format(date)
                binding.readyDate.text = formatted
            } else {
                binding.readyDateHeader.isVisible = false
                binding.readyDate.isVisible = false
            }
            // The payment text is the pay-at-store string for every check.
            binding.paymentType.text = binding.paymentType.resources.getString(R.string.pay_method_at_store)
            holder.warningsAdapter.submitItems(check.warnings, null)
        }
    }

    override fun onClick(v: View) {
        // Only views tagged with a StoreViewHolder are handled; the check is taken from item, not
        // from that tag.
        if (v.tag !is StoreViewHolder) return
        val check = item as Check? ?: return
        when(v.id) {
            R.id.scheduleText -> {
                // With no full schedule text there is nothing to expand, so the tap is ignored.
                if (check.store.schedule?.fullText.isNullOrEmpty()) {
                    return
                }
                check.isScheduleExpanded = !check.isScheduleExpanded
                notifyPayload(Any())
            }
            R.id.schedule -> {
                // Tapping the expanded schedule itself always collapses it.
                check.isScheduleExpanded = false
                notifyPayload(Any())
            }
            R.id.address -> {
                // tryEmit doesn't suspend: with no collector the event is discarded, and when five
                // events already wait for a slow collector this one is not sent.
                mapEvents.tryEmit(check to false)
            }
            R.id.mapSnippet -> {
                mapEvents.tryEmit(check to true)
            }
            R.id.accessibility -> {
                accessibilityEvents.tryEmit(check to v)
            }
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return StoreViewHolder(view, orderType, this)
    }

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_order_confirm_store

}
