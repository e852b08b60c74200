package ui.whatif.items

import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.ma.databinding.ItemWhatIfSectionBinding

/**
 * Binds section views onto the holder's already inflated item view.
 */
class WhatIfSectionBinderFactory : Function1<RecyclerView.ViewHolder, ItemWhatIfSectionBinding> {
    override fun invoke(p1: RecyclerView.ViewHolder): ItemWhatIfSectionBinding {
        return ItemWhatIfSectionBinding.bind(p1.itemView)
    }
}
