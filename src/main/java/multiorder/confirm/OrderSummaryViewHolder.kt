/*
 * Holds the order summary binding, which the view binding delegate creates from an inline lambda
 * that binds the holder's item view.
 */
package multiorder.confirm

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemOrderDetailSummaryBinding

internal class OrderSummaryViewHolder(
  itemView: View
) : RecyclerView.ViewHolder(itemView) {
  val viewBinding by ViewBindingDelegate { viewHolder: RecyclerView.ViewHolder ->
    ItemOrderDetailSummaryBinding.bind(viewHolder.itemView)
  }
}
