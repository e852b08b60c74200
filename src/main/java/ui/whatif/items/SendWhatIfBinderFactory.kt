/*
 * Binds a view holder's itemView to the generated send-comment layout binding, for use by
 * ViewBindingDelegate in SendWhatIfViewHolder.
 */
package ui.whatif.items

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemSendWhatIfBinding

class SendWhatIfBinderFactory : Function1<RecyclerView.ViewHolder, ItemSendWhatIfBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSendWhatIfBinding {
        return ItemSendWhatIfBinding.bind(viewHolder.itemView)
    }
}
