package lormenia

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.WhatIfBlock
import com.quarovex.data.valueobject.WhatIfBlockType
import com.quarovex.data.valueobject.LormeNiaSection
import com.quarovex.saas.directions.R
import app.common.DimensionUtils.dpToPx
import app.common.htmlToSpannable
import app.ui.clearDrawables
import app.ui.setDrawablesWithDefaults
import nestable.BaseViewHolder
import nestable.CatalogListAdapterHolder
import nestable.HeaderViewHolderBase
import nestable.Parent

/**
 * Expandable what-if sections. It also serves as the click listener for every section header.
 */
class BlocksSection : CatalogListAdapterHolder(), View.OnClickListener {

    override fun bindChild(holder: BaseViewHolder, item: Any, position: Int, payloads: List<Any>) {
        val viewHolder = holder as BlockViewHolder
        val child = item as WhatIfBlock
        // Every branch sets drawables, margins and text, because a recycled holder keeps the
        // previous block's state.
        when (child.type) {
            // A block without a type is shown with no text.
            null -> {
                viewHolder.viewBinding.text.clearDrawables()
                viewHolder.viewBinding.text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = dpToPx(16)
                    marginEnd = dpToPx(16)
                }
                viewHolder.viewBinding.text.text = null
            }
            WhatIfBlockType.TEXT -> {
                viewHolder.viewBinding.text.clearDrawables()
                viewHolder.viewBinding.text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = dpToPx(16)
                    marginEnd = dpToPx(16)
                }
                // Null content text clears the view.
                viewHolder.viewBinding.text.text = child.blockValue.text?.htmlToSpannable()
            }
            WhatIfBlockType.BULLET -> {
                viewHolder.viewBinding.text.setDrawablesWithDefaults(start = R.drawable.ic_green_tick_24dp)
                viewHolder.viewBinding.text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Check items get a wider start margin next to the tick, 24 dp instead of 16.
                    marginStart = dpToPx(24)
                    marginEnd = dpToPx(16)
                }
                viewHolder.viewBinding.text.text = child.blockValue.text?.htmlToSpannable()
            }
        }
    }

    override fun bindHeader(holder: HeaderViewHolderBase, item: Any, payloads: List<Any>) {
        val viewHolder = holder as SectionViewHolder
        val parent = item as LormeNiaSection
        Glide.with(viewHolder.viewBinding.icon).load(parent.imageUrl).into(viewHolder.viewBinding.icon)
        viewHolder.viewBinding.section.text = parent.title
        // The arrow points up while the section is expanded and down while collapsed.
        viewHolder.viewBinding.arrow.setImageDrawable(AppCompatResources.getDrawable(viewHolder.viewBinding.arrow.context,
                if (parent.isExpanded) R.drawable.ic_arrow_up_black else R.drawable.ic_arrow_down_black))
    }

    override fun createChildViewHolder(view: View): BaseViewHolder = BlockViewHolder(view, this)

    override fun createHeaderViewHolder(view: View): HeaderViewHolderBase = SectionViewHolder(view, this)

    override fun getChildLayoutRes(): Int = R.layout.item_what_if_block

    override fun getHeaderLayoutRes(): Int = R.layout.item_what_if_details_section

    // Toggles the expanded state of the clicked section
    override fun onClick(v: View) {
        if (v.tag is SectionViewHolder) {
            val bindingAdapterPosition = (v.tag as SectionViewHolder).bindingAdapterPosition
            // A holder that is being removed or is awaiting layout has no position, so the click
            // is ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                @Suppress("UNCHECKED_CAST")
                val value = (getItemAt(bindingAdapterPosition) as Parent<LormeNiaSection>).value
                // The parent index differs from the adapter position once expanded sections'
                // children sit between parents in the flat list.
                val index = getParentIndex(bindingAdapterPosition)
                // A copy of items with the section toggled is submitted as a new list. A null
                // items list submits null.
                val list = items?.toMutableList()?.apply {
                    set(index, value.copy(isExpanded = !value.isExpanded))
                }
                submitItems(list, null)
            }
        }
    }
}
