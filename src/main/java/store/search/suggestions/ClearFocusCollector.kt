package store.search.suggestions

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.QueryTextEvent as SearchEvent
import reactivecircus.flowbinding.appcompat.QueryTextEvent.QueryChanged as SearchQueryChanged

class ClearFocusCollector(private val searchView: SearchView) : suspend (SearchEvent) -> Unit {
    /**
     * Only query submissions clear focus. Other search events leave it as it is.
     */
    override suspend fun invoke(event: SearchEvent) {
        if (event is SearchEvent.QuerySubmitted) {
            searchView.clearFocus()
        }
    }
}
