/*
 * Pages advices into a list section and turns row clicks into two event streams: adviceClicks
 * carries the id of a tapped advice, and favoriteChanges carries an advice whose favorite flag was
 * just flipped. Every AdviceViewHolder it creates gets this adapter as its click listener. onClick
 * finds the holder from the view tag and looks the item up at the holder's current position. For
 * the favorite toggle it mutates the item in place, emits it and rebinds only the favorite state.
 */
package app.ui.advices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.DiffItem
import app.items.PagingSection
import com.quarovex.data.valueobject.Advice
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AdvicesAdapter : PagingSection(), View.OnClickListener {
    /**
     * No replay and one buffer slot: tryEmit succeeds while that slot is free, an emission with no
     * collector is simply lost, and a click arriving while the slot is still full returns false
     * and is dropped.
     */
    private val adviceClickSource = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    val adviceClicks: SharedFlow<Long> = adviceClickSource.asSharedFlow()
    private val favoriteSource = MutableSharedFlow<Advice>(extraBufferCapacity = 1)
    val favoriteChanges: Flow<Advice> =
        FlowConverters.adapt(favoriteSource.asSharedFlow())

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: DiffItem?, position: Int, payload: MutableList<Any>) {
        val holderView = viewHolder as AdviceViewHolder
        // A null item returns before binding, leaving the row as it was.
        holderView.bind(
            item as Advice?
                ?: return, payload
        )
    }

    override fun onClick(v: View) {
        val viewHolder = v.tag as? AdviceViewHolder ?: return
        val position = viewHolder.bindingAdapterPosition
        // NO_POSITION means the holder has no adapter position right now, so the click is ignored.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        // The item is read from the adapter that bound the holder, found through bindingAdapter.
        val pagingAdapter = viewHolder.bindingAdapter as? AdvicesAdapter ?: return
        val advice = pagingAdapter.getItemAt(position) as Advice? ?: return
        if (v.id == R.id.favorite) {
            advice.isFavorite = !advice.isFavorite
            pagingAdapter.favoriteSource.tryEmit(advice)
            // The payload listOf(1) is non-empty, so bind refreshes only the favorite checkbox and
            // its description, not the name, title or image.
            viewHolder.bind(advice, listOf(1))
        } else {
            pagingAdapter.adviceClickSource.tryEmit(advice.id)
        }
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return AdviceViewHolder(view, this)
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_advice
    }
}
