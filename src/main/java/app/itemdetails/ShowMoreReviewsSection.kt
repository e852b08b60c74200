/*
 * A single-row section for a "show more reviews" control; its taps are published as Unit values on
 * a shared flow, which clicks exposes through FlowConverters.
 */
package app.itemdetails

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.FlowConverters
import app.items.AbstractSection
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ShowMoreReviewsSection : AbstractSection(), View.OnClickListener {

    init {
        // The section's sole item is Unit: the row carries no data and shows only its fixed
        // layout.
        item = Unit
    }

    /**
     * Five buffer slots, no replay: a new collector gets no earlier click.
     */
    val clickEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val clicks = FlowConverters.toFlow(clickEvents.asSharedFlow())

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val holder = ShowMoreReviewsViewHolder(view)
        // The section listens for taps on the row, and the holder is stored in the view's tag,
        // which onClick checks before it emits anything.
        view.setOnClickListener(this)
        view.tag = holder
        return holder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        val vh = holder as ShowMoreReviewsViewHolder
        item as Unit
    }

    override fun getLayoutRes(viewType: Int) = R.layout.item_item_detail_show_more_reviews

    override fun onClick(v: View) {
        if (v.tag is ShowMoreReviewsViewHolder) {
            val tag = v.tag as ShowMoreReviewsViewHolder
            // Taps on a row whose position is -1, RecyclerView's no-position value, are ignored.
            if (tag.bindingAdapterPosition != -1) {
                clickEvents.tryEmit(Unit)
            }
        }
    }
}
