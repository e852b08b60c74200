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
import common.dpToPx
import common.parseHtml
import nestable.NestableSection
import nestable.Parent
import ui.clearDrawables
import ui.setDrawables

/**
 * Expandable what-if sections. It also serves as the click listener for every section header.
 */
class BlocksSection : NestableSection<LormeNiaSection, WhatIfBlock, SectionViewHolder, BlockViewHolder>(), View.OnClickListener {

    override fun onBindChildViewHolder(viewHolder: BlockViewHolder, child: WhatIfBlock, position: Int, payloads: List<Any>) {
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
                viewHolder.viewBinding.text.text = child.content.text?.let { parseHtml(it) }
            }
            WhatIfBlockType.CHECK_ITEM -> {
                viewHolder.viewBinding.text.setDrawables(start = R.drawable.ic_green_tick_24dp)
                viewHolder.viewBinding.text.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    // Check items get a wider start margin next to the tick, 24 dp instead of 16.
                    marginStart = dpToPx(24)
                    marginEnd = dpToPx(16)
                }
                viewHolder.viewBinding.text.text = child.content.text?.let { parseHtml(it) }
            }
        }
    }

    override fun onBindParentViewHolder(viewHolder: SectionViewHolder, parent: LormeNiaSection, payloads: List<Any>) {
        Glide.with(viewHolder.viewBinding.icon).load(parent.imageUrl).into(viewHolder.viewBinding.icon)
        viewHolder.viewBinding.section.text = parent.title
        // The arrow points up while the section is expanded and down while collapsed.
        viewHolder.viewBinding.arrow.setImageDrawable(AppCompatResources.getDrawable(viewHolder.viewBinding.arrow.context,
                if (parent.isExpanded) R.drawable.ic_arrow_up_black else R.drawable.ic_arrow_down_black))
    }

    override fun createChildViewHolder(view: View): BlockViewHolder = BlockViewHolder(view, this)

    override fun createParentViewHolder(view: View): SectionViewHolder = SectionViewHolder(view, this)

    override fun getChildLayoutId(): Int = R.layout.item_what_if_block

    override fun getParentLayoutId(): Int = R.layout.item_what_if_details_section

    // Toggles the expanded state of the clicked section
    override fun onClick(v: View) {
        if (v.tag is SectionViewHolder) {
            val bindingAdapterPosition = (v.tag as SectionViewHolder).bindingAdapterPosition
            // A holder that is being removed or is awaiting layout has no position, so the click
            // is ignored.
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                @Suppress("UNCHECKED_CAST")
                val value = (getItem(bindingAdapterPosition) as Parent<LormeNiaSection>).value
                // The parent index differs from the adapter position once expanded sections'
                // children sit between parents in the flat list.
                val index = getParentIndex(bindingAdapterPosition)
                // A copy of items with the section toggled is submitted as a new list. A null
                // items list submits null.
                val list = items?.toMutableList()?.apply {
                    set(index, value.copy(isExpanded = !value.isExpanded))
                }
                submitList(list, null)
            }
        }
    }
}
