/*
 * Section that shows one SpecialDetailed item and acts as the click listener for its holder's
 * favorite toggle. A tap flips isFavorite on the item, publishes the changed item on clickEvents,
 * and rebinds the holder with a payload so only the favorite state is redrawn.
 */
package app.inject.factories

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import com.quarovex.data.valueobject.SpecialDetailed
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class HeadSectionAdapter : AbstractSection(),
    View.OnClickListener {

    /**
     * The five extra buffer slots let tryEmit in onClick succeed without suspending while up to
     * five events wait for slow collectors.
     */
    val clickEvents = MutableSharedFlow<SpecialDetailed>(extraBufferCapacity = 5)
    override fun getLayoutRes(viewType: Int) = R.layout.item_special_detail

    override fun createSectionHolder(viewType: Int, view: View) =
        HeadSectionViewHolder(view, this)


    /**
     * A null item returns before binding, which leaves the holder showing whatever it showed
     * before.
     */
    override fun bindItem(
        viewHolder: RecyclerView.ViewHolder,
        item: Any?,
        payloads: ArrayList<Any?>?
    ) {
        (viewHolder as HeadSectionViewHolder).bind(item as SpecialDetailed? ?: return, payloads?.filterNotNull())
    }

    /**
     * Only views tagged with a HeadSectionViewHolder are handled; the holder sets that tag on its
     * favorite toggle.
     */
    override fun onClick(v: View) {
        if (v.tag is HeadSectionViewHolder) (v.tag as HeadSectionViewHolder).apply {
            (item as SpecialDetailed?)?.let {
                it.isFavorite = !it.isFavorite
                clickEvents.tryEmit(it)
                // The one-element payload makes bind return right after the favorite update, so
                // name, images and author are not reloaded.
                bind(it, listOf(1))
            }
        }
    }
}
