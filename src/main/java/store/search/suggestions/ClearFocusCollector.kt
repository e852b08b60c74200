package store.search.suggestions

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.QueryTextEvent

class ClearFocusCollector(private val searchView: SearchView) : suspend (QueryTextEvent) -> Unit {
    /**
     * Only query submissions clear focus. Other search events leave it as it is.
     */
    override suspend fun invoke(event: QueryTextEvent) {
        if (event is QueryTextEvent.QuerySubmitted) {
            searchView.clearFocus()
        }
    }
}
