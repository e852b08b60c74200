/*
 * Fills the order detail summary row from a Check with the item count and the total price.
 */
package app.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flow3.formatPriceExact
import app.items.AbstractSection
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.directions.R

class OrderDetailSummaryAdapter: AbstractSection() {


    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as OrderDetailSummaryViewHolder
        // A null item leaves the row as it was.
        val check = item as Check? ?: return
        // The summed count is passed twice, once to pick the plural form and once to fill it;
        // items with 2 and 3 available give 5.
        holder.viewBinding.quantity.text = holder.itemView.resources.getQuantityString(
            R.plurals.format_items_sum, check.items.sumOf { it.availableQuantity }, check.items.sumOf { it.availableQuantity }
        )
        // Prefers amountTotal and falls back to amount when it is null.
        holder.viewBinding.amount.text = formatPriceExact(check.amountTotal ?: check.amount, holder.itemView.context)
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder = OrderDetailSummaryViewHolder(view)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_order_detail_summary
}
