package app.productsearch.suggest

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.flow.FlowCollector
import searchevent.SearchEvent
import searchevent.SearchQueryChanged

class SearchQueryFlowLambda(
    private val searchView: SearchView,
) : suspend (FlowCollector<SearchEvent>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<SearchEvent>) {
        // Emits the current text as the first event, so collectors start from what is already
        // typed.
        val query = searchView.query
        collector.emit(SearchQueryChanged(searchView, query))
    }
}
