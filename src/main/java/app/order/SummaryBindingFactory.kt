/*
 * Binds an ItemOrderDetailSummaryBinding onto a holder's already inflated itemView;
 * OrderDetailSummaryViewHolder's delegate uses it.
 */
package app.order

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOrderDetailSummaryBinding

typealias SummaryBindingFactory = (RecyclerView.ViewHolder) -> ItemOrderDetailSummaryBinding

val summaryBindingFactory: SummaryBindingFactory = { viewHolder ->
    ItemOrderDetailSummaryBinding.bind(viewHolder.itemView)
}
