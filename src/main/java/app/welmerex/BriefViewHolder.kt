/*
 * Holds one brief row and exposes its layout binding, which ViewBindingDelegate supplies through
 * an OrderItemBinder.
 */
package app.welmerex

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemOrderItemInBriefBinding

class BriefViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemOrderItemInBriefBinding by ViewBindingDelegate(OrderItemBinder())
}
