/*
 * Holds one store row on the order confirm screen. Its init hides the route view, routes clicks
 * from five views to one shared StoreCheckAdapter listener, and attaches a nested warnings list.
 */
package app.order

import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.WarningAdapterDelegate
import app.delegate.ViewBindingDelegate
import app.databinding.ItemOrderConfirmStoreBinding
import com.quarovex.data.valueobject.OrderType

class StoreViewHolder(
    itemView: View,
    val type: OrderType,
    onClickListener: StoreCheckAdapter
) : RecyclerView.ViewHolder(itemView) {

    val viewBinding by ViewBindingDelegate<ItemOrderConfirmStoreBinding>(
        OrderStoreViewBinder()
    )

    /**
     * The two arguments are passed as they stand; rows fill this adapter with warnings.
     */
    val warningsAdapter = WarningAdapterDelegate(0, 15)

    init {
        val binding = viewBinding.storeInfo
        binding.route.visibility = View.GONE
        binding.address.setOnClickListener(onClickListener)
        // Each clickable view carries this holder as its tag, so the single shared listener can
        // tell which row was tapped.
        binding.address.tag = this
        binding.scheduleText.setOnClickListener(onClickListener)
        binding.scheduleText.tag = this
        binding.schedule.setOnClickListener(onClickListener)
        binding.schedule.tag = this
        binding.mapSnippet.setOnClickListener(onClickListener)
        binding.mapSnippet.tag = this
        binding.accessibility.setOnClickListener(onClickListener)
        binding.accessibility.tag = this
        // Disabling nested scrolling keeps the inner list from scrolling apart from the outer
        // list.
        binding.warningsRecyclerView.isNestedScrollingEnabled = false
        // A null animator turns off item change animations for the warnings.
        binding.warningsRecyclerView.itemAnimator = null
        val warningsAdapters = ConcatAdapter(warningsAdapter)
        binding.warningsRecyclerView.adapter = warningsAdapters
    }
}
