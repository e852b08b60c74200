/*
 * A list section that renders Banner items as cards and turns taps into Banner values on
 * clickEvents. Each holder is built with the section's margins and with this adapter as its click
 * listener. On a tap, onClick gets the holder from the view tag, takes its position within its
 * binding adapter, and emits that adapter's item.
 */
package app.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.DiffItem
import app.items.ItemListSection
import transform.CornerTransformation
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Banner
import com.quarovex.saas.directions.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

class BannersSectionAdapter(
    val topMargin: Int = 0,
    val bottomMargin: Int = 0
) : ItemListSection(), View.OnClickListener {

    /**
     * With five extra buffer slots and DROP_OLDEST, tryEmit never suspends or fails; a sixth
     * pending click while collectors lag discards the oldest one.
     */
    val clickEvents = MutableSharedFlow<Banner>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_home_banner
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem,
        position: Int,
        payloads: List<Any>
    ) {
        val banner = item as Banner
        val viewHolder = holder as BannerViewHolder
        viewHolder.viewBinding.card.setCardBackgroundColor(banner.parsedBgColor)
        viewHolder.viewBinding.title.text = banner.title
        viewHolder.viewBinding.subtitle.text = banner.subtitle
        Glide.with(viewHolder.viewBinding.image)
            .load(banner.imageUrl)
            .transform(CornerTransformation(1F))
            .into(viewHolder.viewBinding.image)
    }

    override fun onClick(v: View) {
        if (v.tag !is BannerViewHolder) {
            return
        }

        val holder = v.tag as BannerViewHolder
        val position = holder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) {
            return
        }

        // Reads the item from the holder's own binding adapter rather than from this, so it comes
        // from the section that bound the holder.
        val adapter = holder.bindingAdapter as? BannersSectionAdapter ?: return
        val item = adapter.getItemAt(position) as Banner? ?: return
        adapter.clickEvents.tryEmit(item)
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return BannerViewHolder(view, topMargin, bottomMargin, this)
    }
}
