/*
 * A paged list section for rated items that binds the name, brand, image, rating, review text,
 * reply, status and likes onto each row. A tap goes through the view tag to the holder and its
 * adapter position. A tap on the itemClick view goes to itemClickFlow, and a tap on any other
 * registered view goes to actionFlow. Both public flows are read-only views of private flows, so
 * only this adapter can emit.
 */
package app.myreviews

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.dp
import app.items.DiffItem
import app.items.PagingSection
import com.bumptech.glide.Glide
import com.quarovex.data.valueobject.RatedItem
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RatedItemsAdapter : PagingSection(), View.OnClickListener {

    /**
     * Five extra buffer slots let tryEmit queue several quick taps for a slow collector before
     * further ones are dropped.
     */
    private val itemClickEvents = MutableSharedFlow<RatedItem>(extraBufferCapacity = 5)
    val itemClickFlow = itemClickEvents.asSharedFlow()

    private val actionEvents = MutableSharedFlow<RatedItem>(extraBufferCapacity = 5)
    val actionFlow = actionEvents.asSharedFlow()

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_rated_item
    }

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        diffItem: DiffItem?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        viewHolder as RatedItemViewHolder

        // The item is nullable, so every field binds through safe calls: a null item shows empty
        // texts, a rating of 0 and "0" likes.
        val model = diffItem as RatedItem?
        if (payloads.isNotEmpty()) {
            return
        }

        viewHolder.viewBinding.tvName.text = model?.name
        viewHolder.viewBinding.tvManufacturer.text = model?.brandName
        Glide.with(viewHolder.viewBinding.itemImage).load(model?.imageUrl).centerCrop().placeholder(R.drawable.nopic_small)
            .into(viewHolder.viewBinding.itemImage)
        viewHolder.viewBinding.rating.setCount(model?.rating ?: 0)
        viewHolder.viewBinding.text.text = model?.text
        // The reply container is shown only when the item has a reply.
        viewHolder.viewBinding.replyContainer.isVisible = model?.reply != null
        viewHolder.viewBinding.reply.text = model?.reply?.text
        viewHolder.viewBinding.status.text = model?.status?.name
        viewHolder.viewBinding.likes.text = model?.likes?.quantity?.toString() ?: "0"
        viewHolder.viewBinding.likes.isSelected = model?.likes?.isSelected == true
        viewHolder.viewBinding.likes.isEnabled = model?.likes?.isAvailable == true

        // The status image loads into a StatusIconTarget for the status view, sized at 24 dp.
        Glide.with(viewHolder.viewBinding.status.context)
            .load(model?.status?.imageUrl)
            .into(StatusIconTarget(viewHolder.viewBinding.status, 24.dp))
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return RatedItemViewHolder(view, this)
    }

    override fun onClick(v: View) {
        if (v.tag !is RatedItemViewHolder) return

        (v.tag as RatedItemViewHolder).let {
            val position = it.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            // The adapter comes from the holder rather than from this, so the item is read from
            // the adapter that bound the row.
            val adapter = it.bindingAdapter as? RatedItemsAdapter ?: return
            val item = adapter.getItemAt(position) as RatedItem? ?: return

            when (v.id) {
                R.id.itemClick -> adapter.itemClickEvents.tryEmit(item)
                else -> adapter.actionEvents.tryEmit(item)
            }
        }
    }
}
