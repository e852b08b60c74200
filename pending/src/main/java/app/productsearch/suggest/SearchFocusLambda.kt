package app.productsearch.suggest

import androidx.appcompat.widget.SearchView
import searchevent.SearchEvent
import searchevent.SearchQueryChanged

class SearchFocusLambda(
    private val searchView: SearchView,
) : suspend (SearchEvent) -> Unit {

    override suspend fun invoke(value: SearchEvent) {
        // Only query changes clear focus; other events leave it.
        if (value is SearchQueryChanged) {
            searchView.clearFocus()
        }
    }
}
