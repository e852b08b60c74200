/*
 * Binds the icon actions row and, on creation, tags both buttons with this holder and routes their
 * clicks to the adapter, which checks that tag in onClick.
 */
package app.orderdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemIconedActionsBinding
import app.delegate.ViewBindingDelegate

class IconedActionsViewHolder(itemView: View, listener:IconedActionsAdapter) : RecyclerView.ViewHolder(itemView) {

    val viewBinding: ItemIconedActionsBinding by ViewBindingDelegate(StatusViewBinder())

    init {
        viewBinding.brief.tag = this
        viewBinding.brief.setOnClickListener(listener)
        viewBinding.changeStatus.tag = this
        viewBinding.changeStatus.setOnClickListener(listener)
    }
}
