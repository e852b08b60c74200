package app.citychoose.coroutines

import android.view.View
import app.items.SectionAdapter
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class ClearHistoryDelegate : SectionAdapter<ClearHistoryViewHolder>(), View.OnClickListener {
    val clicks = MutableSharedFlow<Any>(extraBufferCapacity = 5)

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_clear_cities_history
    }

    /**
     * One clear-history row.
     */
    override fun getSectionCount(): Int {
        return 1
    }

    override fun createSectionHolder(viewType: Int, view: View): ClearHistoryViewHolder {
        val holder = ClearHistoryViewHolder(view)
        view.tag = holder
        view.setOnClickListener(this)
        return holder
    }

    override fun bindSectionItem(viewHolder: ClearHistoryViewHolder, position: Int, payloads: List<Any>) {
        // The item is static, nothing to bind
    }

    override fun onClick(v: View) {
        // Clicks are dropped rather than blocking when nobody collects or all 5 buffer slots are
        // full.
        clicks.tryEmit(Any())
    }
}
