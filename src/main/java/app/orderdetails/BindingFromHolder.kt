/*
 * Binds a holder's itemView as the order summary item layout, as a function object that a view
 * binding delegate can use.
 */
package app.orderdetails

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemOrderDetailSummaryBinding

class BindingFromHolder : (RecyclerView.ViewHolder) -> ItemOrderDetailSummaryBinding {

    override fun invoke(holder: RecyclerView.ViewHolder): ItemOrderDetailSummaryBinding {
        return ItemOrderDetailSummaryBinding.bind(holder.itemView)
    }

}
