/*
 * Shows one clear-history row whose clicks are sent on a shared flow. The row has no data to bind,
 * so only holder creation and the click listener matter.
 */
package app.itemssearch

import app.citychoose.coroutines.ClearHistoryViewHolder
import app.items.SectionAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ClearHistoryAdapter :
    SectionAdapter(),
    View.OnClickListener {

    val spanCount = 1

    /**
     * The spare buffer slot lets tryEmit succeed without suspending. With no collector, the click
     * is dropped.
     */
    val clicks = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    override fun createSectionHolder(sectionType: Int, root: View): RecyclerView.ViewHolder =
        ClearHistoryViewHolder(root).also {
            // The holder is stored in the tag so it can be found from the row view.
            root.tag = it
            root.setOnClickListener(this)
        }

    override fun bindSectionItem(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        holder as ClearHistoryViewHolder
        // no op
    }

    override fun getLayoutRes(sectionType: Int) = R.layout.item_clear_history

    override fun sectionCount() = spanCount

    override fun onClick(v: View) {
        clicks.tryEmit(Any())
    }

}
