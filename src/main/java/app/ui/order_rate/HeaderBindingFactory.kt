/*
 * Binds HeaderOrderRateBinding to a view holder's item view, serving as the factory
 * HeaderViewHolder passes to ViewBindingDelegate.
 */
package app.ui.order_rate

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.HeaderOrderRateBinding

class HeaderBindingFactory : Function1<RecyclerView.ViewHolder, HeaderOrderRateBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): HeaderOrderRateBinding {
        return with(viewHolder.itemView) {
            HeaderOrderRateBinding.bind(this)
        }
    }
}
