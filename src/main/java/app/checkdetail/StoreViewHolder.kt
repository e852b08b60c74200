/*
 * Builds one store card holder. Its view binding is made in init, and each clickable view gets the
 * section adapter as its listener and this holder as its tag for onClick. The nested orders and
 * warnings lists get their own adapters.
 */
package app.checkdetail

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.checkout.ui.OrdersSection
import app.checkout.ui.WarningAdapterDelegate
import app.common.dp
import app.delegate.ViewBindingDelegate
import app.ui.SpacingItemDecoration

class StoreViewHolder(itemView: View, onClickListener: StoreSectionAdapter) :
  RecyclerView.ViewHolder(itemView) {

  val viewBinding by ViewBindingDelegate(StoreHolderBindingFunction())

  /**
   * Each holder owns its orders and warnings adapters, which bindItem passes to bindCheckItem.
   */
  val itemsAdapter = OrdersSection()
  val headerAdapter = WarningAdapterDelegate(0, 15)

  init {
    viewBinding.apply {
      select.setOnClickListener(onClickListener)
      select.tag = this@StoreViewHolder
      // showOnMap gets no listener or tag, so it never reaches onClick.
      showOnMap.isEnabled = false
      schedule.setOnClickListener(onClickListener)
      schedule.tag = this@StoreViewHolder

      count.setOnClickListener(onClickListener)
      count.tag = this@StoreViewHolder

      accessibilityIcon.setOnClickListener(onClickListener)
      accessibilityIcon.tag = this@StoreViewHolder

      scheduleText.setOnClickListener(onClickListener)
      scheduleText.tag = this@StoreViewHolder

      // Turning off nested scrolling and the item animator keeps the inner lists from scrolling on
      // their own or animating on each rebind.
      ordersRecyclerView.isNestedScrollingEnabled = false
      ordersRecyclerView.itemAnimator = null
      ordersRecyclerView.adapter = itemsAdapter
      ordersRecyclerView.addItemDecoration(SpacingItemDecoration(16.dp, 0, 0))

      warningsRecyclerView.isNestedScrollingEnabled = false
      warningsRecyclerView.itemAnimator = null
      warningsRecyclerView.adapter = ConcatAdapter(headerAdapter)

      hasOrders.setOnClickListener(onClickListener)
      hasOrders.tag = this@StoreViewHolder

      highlight.isVisible = false
      regularPriceLabel.isVisible = false
      loyaltyPriceLabel.isVisible = false
      loyaltyPrice.isVisible = false
    }
  }
}
