package app.productsearch.suggest

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.QueryTextEvent

class SearchFocusLambda(
    private val searchView: SearchView,
) : suspend (QueryTextEvent) -> Unit {

    override suspend fun invoke(value: QueryTextEvent) {
        // Only a submitted query clears focus; typing leaves it.
        if (value is QueryTextEvent.QuerySubmitted) {
            searchView.clearFocus()
        }
    }
}
