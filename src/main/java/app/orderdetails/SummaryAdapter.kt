/*
 * Binds the order summary row: the total number of items as a plural string, and the order amount
 * as an exact price.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flow3.formatPriceExact
import app.items.AbstractSection
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.directions.R

internal class SummaryAdapter : AbstractSection() {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_order_detail_summary

    override fun createSectionHolder(viewType: Int, inflatedView: View): RecyclerView.ViewHolder =
        SummaryViewHolder(inflatedView)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        with(holder as SummaryViewHolder) {
            (item as Order?)?.run {
                var count = 0
                for (cartItem in items) {
                    // A modified quantity, when present, replaces the original. For example, an
                    // item with modQuantity 2 and quantity 1, plus an item with quantity 3 and no
                    // modQuantity, gives a count of 5.
                    val quantity = cartItem.modQuantity ?: cartItem.quantity
                    count += quantity
                }

                // count both picks the plural form and fills its placeholder.
                viewBinding.quantity.text = itemView.resources.getQuantityString(
                    R.plurals.format_items_sum,
                    count,
                    count
                )
                viewBinding.amount.text = formatPriceExact(amount, itemView.context)
            }
        }
    }

}
