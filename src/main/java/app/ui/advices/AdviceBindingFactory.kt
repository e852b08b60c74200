/*
 * Turns a list row's item view into its ItemAdviceBinding, the factory AdviceViewHolder hands to
 * ViewBindingDelegate.
 */
package app.ui.advices

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemAdviceBinding

class AdviceBindingFactory : Function1<RecyclerView.ViewHolder, ItemAdviceBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemAdviceBinding {
        return ItemAdviceBinding.bind(viewHolder.itemView)
    }
}
