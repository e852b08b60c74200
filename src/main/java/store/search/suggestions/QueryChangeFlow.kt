package store.search.suggestions

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.QueryTextEvent as SearchEvent
import reactivecircus.flowbinding.appcompat.QueryTextEvent.QueryChanged as SearchQueryChanged
import kotlinx.coroutines.flow.FlowCollector

class QueryChangeFlow(private val searchView: SearchView) : suspend (FlowCollector<SearchEvent>) -> Unit {
    /**
     * Emits the current text first, so an existing query reaches the view model without any
     * typing.
     */
    override suspend fun invoke(flowCollector: FlowCollector<SearchEvent>) {
        val query = searchView.query
        flowCollector.emit(SearchQueryChanged(searchView, query))
    }
}
