/*
 * Records each debounced query on the fragment and in the adapter's queryState.
 */
package app.flow

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.QueryTextEvent
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment

class SearchTextCollector(private val searchView: SearchView, private val fragment: ItemsFavsFragment) :
    suspend (QueryTextEvent) -> Unit {
    override suspend fun invoke(event: QueryTextEvent) {
        fragment.searchQuery = event.queryText.toString()
        fragment.createAdapter().queryState.value = fragment.searchQuery
        // Only a submitted query clears focus; text changes keep it so typing continues.
        if (event is QueryTextEvent.QuerySubmitted) searchView.clearFocus()
    }
}
