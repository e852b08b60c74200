/*
 * One static clear-history row for a sectioned list; each tap on it is published to clicks for a
 * collector to act on.
 */
package app.citychoose.coroutines

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.SectionAdapter
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ClearHistoryDelegate : SectionAdapter(), View.OnClickListener {
    val clicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_clear_cities_history
    }

    override fun sectionCount(): Int {
        return 1
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        val holder = ClearHistoryViewHolder(view)
        view.tag = holder
        // The delegate itself listens to the row, and the tag leads from the view back to its
        // holder.
        view.setOnClickListener(this)
        return holder
    }

    override fun bindSectionItem(viewHolder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // The item is static, nothing to bind
    }

    override fun onClick(v: View) {
        // tryEmit never suspends: while someone collects, up to five taps wait in the buffer and
        // further taps are dropped; with no collector, the tap is lost.
        clicks.tryEmit(Any())
    }
}
