/*
 * Binds a view holder's itemView to the generated What-If header binding, for use by
 * ViewBindingDelegate in WhatIfHeaderViewHolder.
 */
package ui.whatif.items

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemWhatIfHeaderBinding

class WhatIfHeaderBinderFactory : Function1<RecyclerView.ViewHolder, ItemWhatIfHeaderBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemWhatIfHeaderBinding {
        return ItemWhatIfHeaderBinding.bind(viewHolder.itemView)
    }
}
