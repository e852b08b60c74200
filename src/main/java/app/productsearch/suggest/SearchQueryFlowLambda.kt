/*
 * Emits the search view's current query as a single QueryChanged event, so collectors see the text
 * already present before any later typing.
 */
package app.productsearch.suggest

import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.flow.FlowCollector
import reactivecircus.flowbinding.appcompat.QueryTextEvent

class SearchQueryFlowLambda(
    private val searchView: SearchView,
) : suspend (FlowCollector<QueryTextEvent>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<QueryTextEvent>) {
        val query = searchView.query
        collector.emit(QueryTextEvent.QueryChanged(searchView, query))
    }
}
