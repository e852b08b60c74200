/*
 * Binds an Order into the status section of a list and turns clicks on its order id, zoom and
 * speak views into events. bindItem fills the views from the order and hides each optional text
 * view when its text is null or empty. Clicks arrive through onClick, which emits the section's
 * current item on one of three shared flows for observers to collect.
 */
package app.orderdetails

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import java.util.ArrayList
import java.util.Locale

class OrderStatusSectionAdapter : AbstractSection(), View.OnClickListener {

    /**
     * These flows have no replay, so a click made while nothing collects is lost. With collectors
     * attached, up to five values can wait for a slow collector; after that, tryEmit returns false
     * and the click is dropped.
     */
    val tvOrderIdClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)
    val zoomClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)
    val speakClicks = MutableSharedFlow<Order>(extraBufferCapacity = 5)

    /**
     * This is read on every bind, so a change shows only after the item is rebound.
     */
    var speakEnabled: Boolean = false

    override fun getLayoutRes(position: Int) = R.layout.item_order_status_section

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?, payloads: ArrayList<Any?>?) {
        val viewHolder = holder as OrderStatusViewHolder
        val item = data as Order?
        viewHolder.viewBinding.speak.isVisible = speakEnabled && !item?.speechText.isNullOrEmpty()
        // A non-empty payload list means a partial update, and all the other views keep their
        // current content.
        if (!payloads.isNullOrEmpty()) {
            return
        }

        viewHolder.viewBinding.apply {
            tvOrderId.text = item?.displayTitle
            // Root locale keeps the lowercasing independent of the device language.
            tvStatus.text = item?.status?.name?.lowercase(Locale.ROOT)
            item?.status?.let {
                ViewCompat.setBackgroundTintList(tvStatus, ColorStateList.valueOf(it.getColorInt()))
            }

            val additionalInfo = item?.status?.additionalInfo
                ?.buildHighlightedText(viewHolder.itemView.context)
            // A null status, null additional info or empty built text all hide the view.
            if (additionalInfo.isNullOrEmpty()) {
                this.additionalInfo.isVisible = false
            } else {
                this.additionalInfo.text = additionalInfo
                this.additionalInfo.isVisible = true
            }

            // The safe cast gives the same value as item, so a null or non-Order item hides the
            // title.
            val infoTitle = (data as? Order)?.info?.title
            if (infoTitle.isNullOrEmpty()) {
                this.infoTitle.isVisible = false
            } else {
                this.infoTitle.text = infoTitle
                this.infoTitle.isVisible = true
            }

            val infoText = (data as? Order)?.info?.text
            if (infoText.isNullOrEmpty()) {
                this.infoText.isVisible = false
            } else {
                this.infoText.text = infoText
                this.infoText.isVisible = true
            }
        }
    }

    override fun onClick(v: View) {
        // Only views tagged with an OrderStatusViewHolder reach the when, and ids other than the
        // three listed emit nothing.
        if (v.tag is OrderStatusViewHolder) {
            // This uses the section's current item, not data from the clicked holder; a null item
            // ignores the click.
            val item = item as Order? ?: return
            when (v.id) {
                R.id.tvOrderId -> tvOrderIdClicks.tryEmit(item)
                R.id.zoom -> zoomClicks.tryEmit(item)
                R.id.speak -> speakClicks.tryEmit(item)
            }
        }
    }

    /**
     * Passes this adapter in as the click listener for the holder's views.
     */
    override fun createSectionHolder(position: Int, view: View) =
        OrderStatusViewHolder(view, this)
}
