package app.flow

import androidx.appcompat.widget.SearchView
import app.query.SearchEvent
import app.query.SearchQueryChanged
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment

class SearchTextCollector(private val searchView: SearchView, private val fragment: ItemsFavsFragment) :
    suspend (SearchEvent) -> Unit {
    override suspend fun invoke(event: SearchEvent) {
        fragment.searchQuery = event.queryText.toString()
        // The fragment field is set first, so searchQuery and queryState hold the same string.
        fragment.createAdapter().queryState.value = fragment.searchQuery
        // Other event types leave focus unchanged.
        if (event is SearchQueryChanged) searchView.clearFocus()
    }
}
