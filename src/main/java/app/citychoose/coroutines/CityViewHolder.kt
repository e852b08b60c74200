/*
 * View holder for a city row; it binds the row as ItemCityBinding and sends root clicks to the
 * owning section.
 */
package app.citychoose.coroutines

import android.view.View
import databinding.ItemCityBinding
import app.delegate.ViewBindingDelegate
import nestable.BaseViewHolder

/**
 * Holder for a city row in the regions list.
 */
class CityViewHolder(
        itemView: View,
        onClickListener: RegionsCitiesSection
) : BaseViewHolder(itemView) {

    val viewBinding: ItemCityBinding by ViewBindingDelegate(HistoryBindingFactory())

    init {
        viewBinding.root.setOnClickListener(onClickListener)
        // The section's onClick reads this tag.
        viewBinding.root.tag = this
    }
}
