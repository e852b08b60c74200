/*
 * Provides a one-row section that shows a WhatIf's title, image and formatted body. bindItem casts
 * its arguments, so it expects a WhatIfHeaderViewHolder and a WhatIf or null. A null item leaves
 * the texts and image URL null.
 */
package ui.whatif.items

import android.view.View
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.WhatIf
import com.quarovex.saas.directions.R

class WhatIfHeaderDelegate: AbstractSection() {

    @LayoutRes
    override fun getLayoutRes(position: Int) = R.layout.item_what_if_header

    override fun createSectionHolder(layoutRes: Int, view: View): RecyclerView.ViewHolder = WhatIfHeaderViewHolder(view)

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as WhatIfHeaderViewHolder
        item as WhatIf?
        holder.viewBinding.header.text = item?.title
        with(holder.viewBinding.image) {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                // A null item or imageRatio falls back to the ratio string "1.6180". Reassigning
                // layoutParams makes the ImageView apply the new ratio on its next layout.
                dimensionRatio = item?.imageRatio ?: "1.6180"
            }
        }
        // Glide ties the request to this image view, so an earlier load on a recycled holder is
        // replaced by this one.
        Glide.with(holder.viewBinding.image).load(item?.imageUrl).into(holder.viewBinding.image)
        holder.viewBinding.body.text = item?.formattedText()
    }
}
