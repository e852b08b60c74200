/*
 * Binds a single Item into one detail card and turns taps inside it into events on shared flows.
 * bindItem maps nullable item fields onto the card's views and child adapters, hiding views whose
 * text is missing. onClick finds the card's holder through a view tag, acts on the currently held
 * item, and emits on the flow that matches the tapped view's id. Every flow has a one-slot extra
 * buffer and is fed with tryEmit, so emitting never suspends. With no collector, though, an
 * emitted value is dropped.
 */
package app.itemdetails

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.asCommonFlow
import app.common.htmlToSpannable
import app.items.AbstractSection
import app.textfilter.TextViewPredicate
import app.ui.setTextOrHide
import app.ui.setUnderlinedText
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemPhoto
import com.quarovex.data.valueobject.ItemSticker
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ItemSectionAdapter : AbstractSection(), View.OnClickListener, TextViewPredicate {
    /**
     * Each private mutable flow is paired with a public read-only view below. Only this class can
     * emit, while collectors outside subscribe to the public flows.
     */
    private val consumablesClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val consumablesClickFlow = consumablesClicks.asSharedFlow().asCommonFlow()
    private val favoriteClicks = MutableSharedFlow<Item>(extraBufferCapacity = 1)
    val favoriteClickFlow = favoriteClicks.asSharedFlow().asCommonFlow()
    private val photoClicks = MutableSharedFlow<ItemPhoto>(extraBufferCapacity = 1)
    val photoClickFlow = photoClicks.asSharedFlow().asCommonFlow()
    private val storeClicks = MutableSharedFlow<View>(extraBufferCapacity = 1)
    val storeClickFlow = storeClicks.asSharedFlow().asCommonFlow()
    private val retryClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val retryClickFlow = retryClicks.asSharedFlow().asCommonFlow()
    private val ratingClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val ratingClickFlow = ratingClicks.asSharedFlow().asCommonFlow()
    private val linkClicks = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val linkClickFlow = linkClicks.asSharedFlow().asCommonFlow()
    private val sectionClicks = MutableSharedFlow<Pair<View, ItemSticker>>(extraBufferCapacity = 1)

    private val orderedEarlierClicks = MutableSharedFlow<Item?>(extraBufferCapacity = 1)
    val orderedEarlierClickFlow = orderedEarlierClicks.asSharedFlow().asCommonFlow()

    /**
     * Set from outside before binding. It controls whether the consumables title and border show
     * and which images the extra adapter receives.
     */
    var consumables: ArrayList<Item>? = null

    override fun bindItem(holder: RecyclerView.ViewHolder, data: Any?, payloads: ArrayList<Any?>?) {
        holder as ItemDetailViewHolder
        val item = data as Item?
        val b = holder.viewBinding
        val title = b.name
        val image = b.topStickersRV
        val stars = b.stars
        val ratingCount = b.ratingCount
        title.text = item?.name
        b.baa.isGone = !(item?.isBaa ?: false)
        // The average is truncated, so 4.7 gives 4 stars. A missing average gives 0, and the stars
        // are also hidden.
        stars.count = item?.rating?.average?.toInt() ?: 0
        stars.isGone = item?.rating?.average == null
        // Falls back to the "rate item" label when there is no rating or no feedback count text.
        ratingCount.text = item?.rating?.getFeedbacksCountText(b.root.context) ?: b.root.context.getString(R.string.label_rate_item)
        ratingCount.setUnderlinedText()
        b.favorite.isChecked = item?.isFavorite ?: false
        val visibility = !consumables.isNullOrEmpty()
        b.consumablesTitle.isVisible = visibility
        b.consumablesBorder.isVisible = visibility
        // Null image URLs become empty strings, so two consumables, one without a URL, yield
        // ["url", ""].
        holder.extraAdapter.submitItems(consumables?.map { it.imageUrl.orEmpty() }, null)
        b.storesQuantity.setTextOrHide(item?.availabilityInfo?.storesQuantityText?.htmlToSpannable())
        b.price.setTextOrHide(item?.getUnavailableMessage(holder.itemView.context))
        b.title.setTextOrHide(item?.availabilityInfo?.title)
        holder.footerAdapter.submitItems(item?.availabilityInfo?.warnings, null)
        b.subtitle.setTextOrHide(item?.availabilityInfo?.subtitle)
        b.description.setTextOrHide(item?.availabilityInfo?.description?.htmlToSpannable())

        // Stickers are split by alignment: 1 goes to the top row, 2 to the bottom row, and any
        // other value is shown in neither.
        val topStickers = item?.stickers?.filter { it.alignmentInDetail == TOP_ALIGNMENT }
        val bottomStickers = item?.stickers?.filter { it.alignmentInDetail == BOTTOM_ALIGNMENT }
        holder.availabilityAdapter.setItem(item?.availabilityIndex)
        holder.consumablesAdapter.submitItems(topStickers, null)
        // Reads as (itemCount ?: 0) > 0, so a top row without an adapter is hidden.
        image.isVisible = image.adapter?.itemCount ?: 0 > 0
        holder.stickersAdapter.submitItems(bottomStickers, null)
        b.bottomStickersRV.isVisible = !bottomStickers.isNullOrEmpty()
        b.imageLabel.text = b.imageLabel.context.getString(
            if (item?.photos.isNullOrEmpty()) R.string.label_no_image_info_x
            else R.string.label_image_info_x,
        )

        b.usersOrderedQuantity.setTextOrHide(item?.getOrderedQuantityText(holder.viewBinding.root.context))
        b.orderedEarlier.setTextOrHide(item?.buildPersonalOrderedText(b.root.context, true))
        // Without photos a single empty placeholder photo is shown
        holder.photosAdapter.value.submitItems(
            item?.photos?.takeIf { it.isNotEmpty() } ?: listOf(ItemPhoto("", false)),
            null,
        )
        // The indicator needs two or more real photos; the single placeholder used for no photos
        // leaves it hidden.
        b.indicator.isVisible = (item?.photos?.size ?: 0) > 1
    }

    override fun onClick(v: View) {
        // The holder may be stored as the plain tag or under R.id.imageTag. A view with neither is
        // ignored.
        if (v.tag !is ItemDetailViewHolder && v.getTag(R.id.imageTag) !is ItemDetailViewHolder) return
        val holder = v.tag as? ItemDetailViewHolder
            ?: v.getTag(R.id.imageTag) as ItemDetailViewHolder
        // A holder that has been detached from the adapter reports NO_POSITION, and its click is
        // dropped.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val item = this.item as Item? ?: return
        when (v.id) {
            // The favorite state is flipped on the item and the checkbox first, then the mutated
            // item is emitted, so collectors see the new value.
            R.id.favorite -> {
                item.event = Item.Event.NONE
                item.isFavorite = !item.isFavorite
                holder.viewBinding.favorite.isChecked = item.isFavorite
                favoriteClicks.tryEmit(item)
            }

            R.id.error -> retryClicks.tryEmit(Unit)
            R.id.consumablesBorder -> {
                consumablesClicks.tryEmit(Unit)
            }

            R.id.stars, R.id.ratingCount -> {
                ratingClicks.tryEmit(Unit)
            }

            R.id.orderedEarlier -> {
                orderedEarlierClicks.tryEmit(item)
            }

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Only a non-empty link is claimed: it is emitted and true is returned. A null or empty link
     * returns false without emitting.
     */
    override fun matches(textView: TextView, link: String?): Boolean {
        if (link.isNullOrEmpty()) return false
        linkClicks.tryEmit(link)
        return true
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        // Each holder receives this section plus the store, photo and sticker flows, so its child
        // views can emit directly into them.
        return ItemDetailViewHolder(view, this, this, storeClicks, photoClicks, sectionClicks)
    }

    private companion object {
        const val TOP_ALIGNMENT = 1

        const val BOTTOM_ALIGNMENT = 2
    }

    @LayoutRes
    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_item_detail
    }
}
