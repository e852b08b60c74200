/*
 * Adapter section that shows groups as header rows and their subgroups as child rows under one
 * group at a time. Both holder types use this section as their click listener. A group click
 * rebuilds and resubmits the list, while a subgroup click is emitted on clickEvents. Expanding a
 * group in the left grid column moves its subgroups onto its right-hand neighbour.
 */
package app.catalog

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.color.MaterialColors
import com.quarovex.data.valueobject.Group
import com.quarovex.data.valueobject.Subgroup
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import nestable.BaseViewHolder
import nestable.CatalogListAdapterHolder
import nestable.ChildItem
import nestable.HeaderViewHolderBase

class GroupsSection : CatalogListAdapterHolder(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: a collector that starts later gets no earlier clicked subgroup.
     */
    val clickEvents = MutableSharedFlow<Subgroup>(extraBufferCapacity = 5)

    /**
     * Both holders take this section as their click listener, so onClick must tell them apart by
     * the view tag.
     */
    override fun createChildViewHolder(view: View): BaseViewHolder = SubgroupViewHolder(view, this)

    override fun createHeaderViewHolder(view: View): HeaderViewHolderBase = GroupViewHolder(view, this)

    override fun getChildLayoutRes() = R.layout.item_subgroup

    override fun getHeaderLayoutRes() = R.layout.item_group

    override fun bindChild(viewHolder: BaseViewHolder, item: Any, position: Int, payloads: List<Any>) {
        (viewHolder as SubgroupViewHolder).viewBinding.secondTextView.text = (item as Subgroup).name
    }

    /**
     * Colours are reset on every bind, including partial ones, because expansion state can change
     * without a full rebind.
     */
    override fun bindHeader(viewHolder: HeaderViewHolderBase, item: Any, payloads: List<Any>) {
        val holder = viewHolder as GroupViewHolder
        val group = item as Group
        holder.viewBinding.root.backgroundTintList = ColorStateList.valueOf(
            if (group.isExpanded) group.selectedColorInt
            else MaterialColors.getColor(holder.viewBinding.name, R.attr.colorSecondaryVariant)
        )
        holder.viewBinding.name.setTextColor(
            if (group.isExpanded) ContextCompat.getColor(holder.viewBinding.root.context, R.color.white)
            else MaterialColors.getColor(holder.viewBinding.name, R.attr.colorOnSurface)
        )
        // The image and name load only on a full bind; a payload bind updates colours only, which
        // avoids reloading the image.
        if (payloads.isNullOrEmpty()) {
            Glide.with(holder.viewBinding.icon).load(group.imageUrl).into(holder.viewBinding.icon)
            holder.viewBinding.name.text = group.name
        }
    }

    override fun onClick(view: View) {
        when {
            view.tag is GroupViewHolder -> {
                // NO_POSITION means the holder is being removed or not laid out yet, so the click
                // is ignored.
                val position = (view.tag as GroupViewHolder).bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) toggleGroup(position)
            }
            view.tag is SubgroupViewHolder -> {
                val holder = view.tag as SubgroupViewHolder
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The section is taken from the holder's own adapter rather than from this, so
                    // the item is read from the adapter that bound the row.
                    val section = holder.bindingAdapter as? GroupsSection
                    if (section != null) {
                        (section.getItemAt(position) as? ChildItem<*>)?.let {
                            // tryEmit never suspends; if collectors lag and all five buffer slots
                            // are full, the click is dropped.
                            section.clickEvents.tryEmit(it.value as Subgroup)
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds every group as a copy, expanding only the clicked group, or collapsing it if it was
     * already open. It then resubmits the list.
     */
    fun toggleGroup(bindingAdapterPosition: Int) {
        var index = 0
        var offset = 0
        // offset is the adapter position of each group's header: 1 plus that group's current child
        // count. With groups holding 3 and 2 visible children, the headers sit at 0 and 4.
        val newData = items
            ?.map {
                (it.parent.value as Group).copy().apply {
                    isExpanded = (offset == bindingAdapterPosition) && !isExpanded
                    // Any earlier subgroup handoff is cleared before a new one may be set below.
                    tempSubgroups = null
                }.also {
                    offset += (items?.get(index++)?.children?.size ?: 0) + 1
                }
            }

        // Maps the clicked position to the index of its group in newData.
        val groupIndex = getParentIndex(bindingAdapterPosition)
        newData?.get(groupIndex)?.let { group ->
            if (group.isExpanded) {
                (recyclerView
                    ?.findViewHolderForAdapterPosition(sectionStart() + bindingAdapterPosition)
                    ?.itemView?.layoutParams as? GridLayoutManager.LayoutParams)
                    ?.also { indexParams ->
                        // A group in the left column hands its subgroups to the group beside it
                        if (indexParams.spanIndex == 0 && indexParams.spanSize == 1) {
                            // Only when a right-hand neighbour exists: the clicked group keeps no
                            // subgroups, and the neighbour carries the clicked group's subgroups.
                            newData.getOrNull(groupIndex + 1)?.let {
                                group.tempSubgroups = emptyList()
                                it.tempSubgroups = group.subgroups
                            }
                        }
                    }
            }
        }

        // The whole rebuilt list replaces the current items.
        submitItems(newData, null)
    }

}
