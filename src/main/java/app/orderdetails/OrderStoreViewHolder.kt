/*
 * Holds one store row of the order list and wires up its clickable views. Each clickable view in
 * the store block, plus the track card and its info text, gets the OrderListAdapter as its click
 * listener, which requires that adapter to be a View.OnClickListener. Each also gets this holder
 * as its tag, so the shared listener can reach the holder from whichever view was clicked. The
 * holder also hides the payment and ready-date fields and sets up the nested warnings list.
 */
package app.orderdetails

import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

import app.checkout.ui.WarningAdapterDelegate
import app.delegate.ViewBindingDelegate

import app.databinding.ItemOrderStoreBinding

class OrderStoreViewHolder(
    itemView: View,
    onClickListener: OrderListAdapter
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both properties are declared before init, and Kotlin runs initializers in declaration order.
     * Moving either below init would leave it unset when init reads viewBinding or wraps
     * warningsAdapter.
     */
    val viewBinding: ItemOrderStoreBinding by ViewBindingDelegate(OrderStoreViewBinder())
    val warningsAdapter = WarningAdapterDelegate(0, 15)

    init {
        viewBinding.includedStore.apply {
            scheduleText.apply {
                this.setOnClickListener(onClickListener)
                this.tag = this@OrderStoreViewHolder
            }
            schedule.apply {
                this.setOnClickListener(onClickListener)
                this.tag = this@OrderStoreViewHolder
            }
            address.apply {
                this.setOnClickListener(onClickListener)
                this.tag = this@OrderStoreViewHolder
            }
            mapSnippet.apply {
                this.setOnClickListener(onClickListener)
                this.tag = this@OrderStoreViewHolder
            }
            route.apply {
                this.setOnClickListener(onClickListener)
                this.tag = this@OrderStoreViewHolder
            }
            entrance.apply {
                this.setOnClickListener(onClickListener)
                this.tag = this@OrderStoreViewHolder
            }
            // The payment type, the ready date and their headers are hidden for every row built by
            // this holder.
            paymentType.isVisible = false
            readyDate.isVisible = false
            paymentTypeHeader.isVisible = false
            readyDateHeader.isVisible = false
            // Setting itemAnimator to null turns off change animations in the warnings list.
            // Turning off nested scrolling stops its scrolls from being passed on as nested
            // scrolls to the enclosing scrolling parent.
            warningsRecyclerView.apply {
                this.itemAnimator = null
                this.isNestedScrollingEnabled = false
                adapter = ConcatAdapter(warningsAdapter)
            }

        }
        // The track card and trackInfo sit outside includedStore, so they are wired through the
        // row binding with the same listener and tag.
        viewBinding.track.setOnClickListener(onClickListener)
        viewBinding.track.tag = this@OrderStoreViewHolder
        viewBinding.trackInfo.setOnClickListener(onClickListener)
        viewBinding.trackInfo.tag = this@OrderStoreViewHolder
    }
}
