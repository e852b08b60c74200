/*
 * Shows paged Goods cards and turns taps on them into a flow of Goods. Each GoodsViewHolder makes
 * this adapter its click listener and tags its view with itself. onClick reads that tag back,
 * finds the item at the holder's current position and emits it to clickEvents, which clicks
 * exposes. Binding fills the title, description and image, and in full-width mode it sizes the
 * card by the item count.
 */
package app.goods.ui

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.DimensionUtils
import app.common.FlowConverters
import app.items.DiffItem
import app.items.PagingSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.Goods
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class GoodsAdapter(
    private val fullWidth: Boolean
) : PagingSection(), View.OnClickListener {
    /**
     * Five buffer slots, no replay: a collector that starts late gets no earlier click.
     */
    private val clickEvents = MutableSharedFlow<Goods>(extraBufferCapacity = 5)
    val clicks: Flow<Goods> = FlowConverters.forLifecycle(clickEvents.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_goods
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return GoodsViewHolder(view, fullWidth, this)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payloads: MutableList<Any>) {
        val goodsHolder = holder as GoodsViewHolder
        val goods = item as Goods?
        val itemCount = differ.itemCount

        // A non-empty payload list is a partial update, and the early return keeps the previous
        // bind untouched.
        if (!payloads.isNullOrEmpty()) {
            return
        }

        // The width is set on every full bind because holders are recycled. One item fills the
        // parent; any other count, zero included, uses the screen width less dpToPx(40).
        if (goodsHolder.fullWidth) {
            if (itemCount == 1) {
                goodsHolder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            } else {
                goodsHolder.itemView.layoutParams.width = DimensionUtils.screenWidth(goodsHolder.itemView.context) - DimensionUtils.dpToPx(40)
            }
        }

        goodsHolder.viewBinding.title.text = goods?.name
        goodsHolder.viewBinding.descr.text = goods?.previewDescr
        Glide.with(goodsHolder.viewBinding.image)
            .load(goods?.previewImageUrl)
            .into(goodsHolder.viewBinding.image)
    }

    override fun onClick(v: View) {
        val tag = v.tag
        if (tag is GoodsViewHolder) {
            val tagHolder = v.tag as GoodsViewHolder
            // The position is NO_POSITION while the holder is being removed or is unbound, and
            // such taps are ignored.
            val position = tagHolder.bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val adapter = tagHolder.bindingAdapter as? GoodsAdapter
                if (adapter != null) {
                    val goods = adapter.getItemAt(position) as Goods?
                    if (goods != null) {
                        // tryEmit never suspends. If a collector's five buffer slots are full, the
                        // click is dropped; with no collector, it is lost because there is no
                        // replay.
                        adapter.clickEvents.tryEmit(goods)
                    }
                }
            }
        }
    }
}
