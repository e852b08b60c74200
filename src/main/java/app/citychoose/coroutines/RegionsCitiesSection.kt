/*
 * Expandable list with regions as headers and their cities as children. Each holder sets the
 * section as its click listener and stores itself in the view tag, which onClick uses to tell the
 * two kinds apart. A region click swaps the region in items for a copy with isExpanded flipped and
 * resubmits the list. A city click emits that City on cityClicks.
 */
package app.citychoose.coroutines

import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Region
import com.quarovex.saas.directions.R as AppResources
import kotlinx.coroutines.flow.MutableSharedFlow
import nestable.BaseViewHolder
import nestable.CatalogListAdapterHolder
import nestable.ChildItem
import nestable.HeaderViewHolderBase
import nestable.Parent

class RegionsCitiesSection : CatalogListAdapterHolder(), View.OnClickListener {
    override fun getHeaderLayoutRes(): Int {
        return AppResources.layout.item_region
    }

    override fun getChildLayoutRes(): Int {
        return AppResources.layout.item_city
    }

    override fun createHeaderViewHolder(view: View): HeaderViewHolderBase {
        return RegionViewHolder(view, this)
    }

    override fun createChildViewHolder(view: View): BaseViewHolder {
        return CityViewHolder(view, this)
    }

    /**
     * An expanded region gets the Header_4 style, the red color and the open arrow; a collapsed
     * one gets Body_4, the theme's colorOnSurface and the closed arrow.
     */
    override fun bindHeader(viewHolder: HeaderViewHolderBase, parent: Any, payloads: List<Any>) {
        val holder = viewHolder as RegionViewHolder
        val region = parent as Region
        with(holder.viewBinding) {
            name.text = region.name
            TextViewCompat.setTextAppearance(
                name,
                if (region.isExpanded) AppResources.style.TextAppearance_Header_4 else AppResources.style.TextAppearance_Body_4
            )
            name.setTextColor(
                if (region.isExpanded) ContextCompat.getColor(
                    name.context,
                    AppResources.color.red
                )
                else MaterialColors.getColor(name, AppResources.attr.colorOnSurface)
            )
            arrow.setImageDrawable(
                AppCompatResources.getDrawable(
                    arrow.context,
                    if (region.isExpanded) AppResources.drawable.ic_city_choice_open else AppResources.drawable.ic_city_choice_close
                )
            )
        }
    }

    override fun bindChild(viewHolder: BaseViewHolder, child: Any, position: Int, payloads: List<Any>) {
        val holder = viewHolder as CityViewHolder
        val city = child as City
        holder.viewBinding.secondTextView.text = city.name

    }

    // Экспорт изменений данных
    val cityClicks = MutableSharedFlow<City>(extraBufferCapacity = 5)

    // Клики
    override fun onClick(v: View) {
        if (v.tag is RegionViewHolder) {
            val holder = v.tag as RegionViewHolder
            val adapterPosition = holder.bindingAdapterPosition
            // A row with no adapter position, such as one being removed, is ignored.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            val parent = getItemAt(adapterPosition) as Parent<Region>
            val item = parent.value
            // getParentIndex turns the flat adapter position into the region's index in items,
            // which is the slot that gets replaced.
            val parentPosition = getParentIndex(adapterPosition)
            // The copy is edited instead of items itself; if items is null, null is submitted.
            val newItems = items?.toMutableList()
            newItems?.set(
                    parentPosition,
                    item.copy(isExpanded = !item.isExpanded)
            )
            submitItems(newItems, null)
            return
        }

        if (v.tag is CityViewHolder) {
            val holder = v.tag as CityViewHolder
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition == RecyclerView.NO_POSITION) return
            // The child is read from the holder's own bound adapter; a different adapter type or a
            // null item ends the click without an emission.
            val section = holder.bindingAdapter as? RegionsCitiesSection ?: return
            val child = section.getItemAt(adapterPosition) as ChildItem<City>? ?: return
            // tryEmit never suspends: when five emissions are still waiting for a slow collector,
            // it returns false and this click is lost.
            section.cityClicks.tryEmit(child.value)
        }
    }
}
