/*
 * Header holder for a region row, bound as ItemRegionBinding, whose root clicks go to the owning
 * section.
 */
package app.citychoose.coroutines

import android.view.View
import databinding.ItemRegionBinding
import app.delegate.ViewBindingDelegate
import nestable.HeaderViewHolderBase

/**
 * Holder for Region object View.
 */
class RegionViewHolder(
        itemView: View,
        onClickListener: RegionsCitiesSection
) : HeaderViewHolderBase(itemView) {

    val viewBinding: ItemRegionBinding by ViewBindingDelegate(RegionBindingFactory())

    init {
        viewBinding.root.setOnClickListener(onClickListener)
        // The tag lets onClick tell region rows from city rows.
        viewBinding.root.tag = this
    }
}
