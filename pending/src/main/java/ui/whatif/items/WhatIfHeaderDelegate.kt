package ui.whatif.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.items.AbstractSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.WhatIf
import com.quarovex.saas.directions.R

class WhatIfHeaderDelegate: AbstractSection<WhatIf, WhatIfHeaderViewHolder>() {

    @LayoutRes
    override fun getLayoutRes(viewType: Int) = R.layout.item_what_if_header

    override fun createSectionHolder(viewType: Int, view: View) = WhatIfHeaderViewHolder(view)

    override fun bindItem(holder: WhatIfHeaderViewHolder, item: WhatIf?, payloads: ArrayList<Any?>) {
        // Every field is overwritten, even with null, so a recycled holder keeps nothing from its
        // previous item.
        holder.viewBinding.header.text = item?.title
        with(holder.viewBinding.image) {
            // The cast requires the image's parent to be a ConstraintLayout. Reassigning
            // layoutParams applies the new ratio.
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // Uses a fixed ratio string when the item or its ratio is null.
                dimensionRatio = item?.imageRatio ?: "1.6180"
            }
        }
        Glide.with(holder.viewBinding.image).load(item?.imageUrl).into(holder.viewBinding.image)
        holder.viewBinding.body.text = item?.formattedText
    }
}
