/*
 * Binds a view holder's itemView to the generated topic-row binding, for use by
 * ViewBindingDelegate in WhatIfTopicViewHolder.
 */
package ui.whatif.items

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemWhatIfTopicBinding

class WhatIfTopicBinderFactory : Function1<RecyclerView.ViewHolder, ItemWhatIfTopicBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemWhatIfTopicBinding {
        return ItemWhatIfTopicBinding.bind(viewHolder.itemView)
    }
}
