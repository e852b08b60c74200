/*
 * Section adapter that shows a MultiCheck's item quantity as a plural string and its total amount
 * as a formatted price.
 */
package multiorder.confirm

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.flow3.formatPriceExact
import app.items.AbstractSection
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.directions.R

internal class OrderSummaryAdapter : AbstractSection() {
  override fun getLayoutRes(viewType: Int): Int {
    return R.layout.item_order_detail_summary
  }

  override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, list: ArrayList<Any?>?) {
    val viewHolder = holder as OrderSummaryViewHolder
    val order = item as MultiCheck?
    order?.let {
      viewHolder.viewBinding.quantity.text = viewHolder.itemView
        .resources.getQuantityString(
          R.plurals.format_items_sum,
          order.itemsSkuQuantity,
          order.itemsSkuQuantity
        )
      viewHolder.viewBinding.amount.text = formatPriceExact(
        order.amountTotal,
        viewHolder.itemView.context
      )
    }
  }

  override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
    return OrderSummaryViewHolder(view)
  }
}
