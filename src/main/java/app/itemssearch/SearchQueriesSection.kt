package app.itemssearch

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.items.AbstractSection
import app.items.DiffItem
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow

class SearchQueriesSection : AbstractSection() {

    override fun getLayoutRes(viewType: Int): Int = R.layout.item_search_queries

    override fun createSectionHolder(viewType: Int, itemView: View): RecyclerView.ViewHolder {
        return SearchQueriesViewHolder(itemView, queryFlow)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        holder as SearchQueriesViewHolder
        // The item must be a list whose entries are SearchQuery, because the chip adapter casts
        // each one when binding.
        holder.queriesAdapter.submitItems(item as List<DiffItem>, null)
    }

    /**
     * All holders of this section share this flow. Five buffer slots, no replay: a new collector
     * gets no earlier clicked query.
     */
    val queryFlow: MutableSharedFlow<Any> = MutableSharedFlow(extraBufferCapacity = 5)

}
