/*
 * Launches collection of the fragment search view's query text events in the given scope, and does
 * nothing when the fragment has no search view.
 */
package app.productsearch.suggest

import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import reactivecircus.flowbinding.appcompat.queryTextEvents

class SearchViewCollectorLambda(
    private val fragment: ProductsSearchFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val searchView = fragment.searchView
        if (searchView != null) {
            // drop(1) skips the first event the binding emits. The onStart event sits below both
            // the drop and the focus step, so it always reaches SearchTextLambda, while later
            // events pass SearchFocusLambda first.
            searchView.queryTextEvents().drop(1)
                .onEach(SearchFocusLambda(searchView))
                .onStart(SearchQueryFlowLambda(searchView))
                .onEach(SearchTextLambda(fragment))
                .launchIn(coroutineScope)
        }
    }
}
