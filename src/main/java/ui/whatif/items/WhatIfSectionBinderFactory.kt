/*
 * Binds a view holder's itemView to the generated section-row binding, for use by
 * ViewBindingDelegate in WhatIfSectionViewHolder.
 */
package ui.whatif.items

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemWhatIfSectionBinding

class WhatIfSectionBinderFactory : Function1<RecyclerView.ViewHolder, ItemWhatIfSectionBinding> {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemWhatIfSectionBinding {
        return ItemWhatIfSectionBinding.bind(viewHolder.itemView)
    }
}
