/*
 * Shows items as fixed-size horizontal cards. The base adapter drives the holder lifecycle:
 * createSectionHolder runs once per new view and sets line limits and a minimum height, and
 * bindItem runs for each position. bindItem sizes the card to the section count, binds the item
 * with its payloads, and then adjusts the spacing above the price row.
 */
package app.home

import app.common.DimensionUtils
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics4.ItemSource
import app.cart.ItemViewHolder
import app.cart.ShopperItemAdapterBase
import app.common.dp
import app.common.screenWidth
import app.items.DiffItem
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R

class ItemAdapter(source: ItemSource) : ShopperItemAdapterBase(source) {
    override fun getLayoutRes(viewType: Int) = R.layout.item_item_horizontal

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val holder = ItemViewHolder(view, this, this, favoriteHandler)
        holder.viewBinding.content.nameText.maxLines = 1
        // scaledDensity includes the user's font scale as well as screen density, so the minimum
        // height grows with larger text; at density 2 and font scale 1 it is 470 px.
        holder.viewBinding.content.cardLayout.minHeight = (235 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
        holder.viewBinding.content.descriptionText.maxLines = 2
        return holder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, data: DiffItem, i: Int, list: MutableList<Any>) {
        holder as ItemViewHolder
        val item = data as Item
        // A single section takes the full parent width; otherwise the card is the screen width
        // less 48 dp, e.g. 312 dp on a 360 dp wide screen.
        if (sectionCount() == 1) {
            holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else {
            holder.itemView.layoutParams.width = screenWidth(holder.itemView.context) - (24 * 2).dp
        }
        // The margin and visibility changes below run after the shared bind, so they replace
        // anything it set on those views.
        holder.bindWithPayloads(item, list)
        holder.viewBinding.content.priceStoreQuantity.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Only the top margin changes: 38 through DimensionUtils.dp when labels are null
                // or empty, 12 otherwise; the other margins are kept.
                setMargins(
                    leftMargin,
                    if (item.labels.isNullOrEmpty()) DimensionUtils.dp(38) else DimensionUtils.dp(12),
                    rightMargin,
                    bottomMargin
                )
            }
        }
        // Always hidden for these cards, whatever the shared bind showed.
        holder.viewBinding.content.orderedEarlier.apply {
            visibility = View.GONE
        }
    }
}
