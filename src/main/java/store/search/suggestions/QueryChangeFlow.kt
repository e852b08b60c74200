/*
 * Emits the search view's current query once as a QueryChanged event; SearchViewQueryCollector
 * runs it through onStart so the existing text reaches the pipeline before any typed changes.
 */
package store.search.suggestions

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.QueryTextEvent
import kotlinx.coroutines.flow.FlowCollector

class QueryChangeFlow(private val searchView: SearchView) : suspend (FlowCollector<QueryTextEvent>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<QueryTextEvent>) {
        val query = searchView.query
        flowCollector.emit(QueryTextEvent.QueryChanged(searchView, query))
    }
}
