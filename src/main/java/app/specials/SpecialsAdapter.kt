/*
 * Paging section adapter for specials that turns card and favourite clicks into events on two
 * shared flows. Each holder routes clicks here; onClick flips the favourite flag on the item in
 * place, emits it and rebinds the toggle, while updateFavorite applies a flag from elsewhere by
 * id. Both updates pass a payload, so only the toggle refreshes.
 */
package app.specials

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.common.toArrayList
import app.items.DiffItem
import app.items.PagingSection
import com.quarovex.data.valueobject.Special
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SpecialsAdapter(
    val wideLayout: Boolean
) : PagingSection(), View.OnClickListener {

    /**
     * Five buffer slots, no replay: a collector attached later gets no earlier event.
     */
    private val _itemClicks = MutableSharedFlow<Special>(extraBufferCapacity = 5)
    val itemClicks = FlowConverters.toFlow(_itemClicks.asSharedFlow())

    /**
     * When five events already wait for a collector, tryEmit returns false and the event is
     * dropped; with no collector it is discarded.
     */
    private val _favoriteChanges = MutableSharedFlow<Special>(extraBufferCapacity = 5)
    val favoriteChanges = FlowConverters.toFlow(_favoriteChanges.asSharedFlow())

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder =
        SpecialViewHolder(view, wideLayout, this)

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_special

    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        item: DiffItem?,
        index: Int,
        payloads: MutableList<Any>
    ) {
        (viewHolder as SpecialViewHolder).bind(item as Special?, payloads, differ.itemCount)
    }

    /**
     * Находит предложение с тем же id в текущем списке и переносит в него признак избранного
     */
    fun updateFavorite(special: Special) {
        // If ids repeat only the first match changes; an absent id yields -1 and nothing happens.
        val favoriteIndex =
            differ.snapshot()
                .toArrayList()
                .indexOfFirst { (it as Special?)?.id == special.id }

        if (favoriteIndex > -1) {
            (getItemAt(favoriteIndex) as Special?)?.let { it.isFavorite = special.isFavorite }
            // The payload makes bind take its toggle-only path.
            notifyItemRangeChanged(favoriteIndex, 1, Any())
        }
    }

    override fun onClick(v: View) {
        val holder = v.tag as? SpecialViewHolder ?: return
        // bindingAdapterPosition is relative to the adapter that bound the holder and is
        // NO_POSITION while a layout update is pending, in which case the click is dropped.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            val adapter = holder.bindingAdapter as? SpecialsAdapter ?: return
            val special = adapter.getItemAt(position) as Special?
                ?: return

            when (v.id) {
                R.id.favorite -> {
                    special.isFavorite = !special.isFavorite
                    adapter._favoriteChanges.tryEmit(special)
                    holder.bind(special, listOf(1), differ.itemCount)
                }
                else -> adapter._itemClicks.tryEmit(special)
            }
        }
    }
}
