/*
 * Binds ItemRateSubjectBinding to a view holder's item view, serving as the factory
 * SubjectViewHolder passes to ViewBindingDelegate.
 */
package app.ui.order_rate

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemRateSubjectBinding

class SubjectBindingFactory : Function1<RecyclerView.ViewHolder, ItemRateSubjectBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemRateSubjectBinding {
        val view = viewHolder.itemView
        return ItemRateSubjectBinding.bind(view)
    }
}
