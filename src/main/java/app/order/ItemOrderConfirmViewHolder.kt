/*
 * Binds the order confirmation item layout to a RecyclerView holder, creating its view binding
 * lazily from the holder's item view.
 */
package app.order

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.delegate.ViewBindingDelegate
import com.quarovex.saas.ma.databinding.ItemOrderConfirmItemBinding

class ItemOrderConfirmViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemOrderConfirmItemBinding by ViewBindingDelegate { holder: RecyclerView.ViewHolder ->
        ItemOrderConfirmItemBinding.bind(holder.itemView)
    }
}
