/*
 * Stores each event's query text on the fragment and forwards it to the view model's pendingFlow,
 * where an empty string becomes null so an empty box counts as no query.
 */
package app.productsearch.suggest

import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import reactivecircus.flowbinding.appcompat.QueryTextEvent

class SearchTextLambda(
    private val fragment: ProductsSearchFragment,
) : suspend (QueryTextEvent) -> Unit {

    override suspend fun invoke(value: QueryTextEvent) {
        fragment.query = value.queryText.toString()
        val viewModel = fragment.viewModel
        val query = fragment.query
        val pendingQuery = if (query != null) {
            if (query.length == 0) null else query
        } else null
        viewModel.value.pendingFlow.value = pendingQuery
    }
}
