package app.productsearch.suggest

import com.quarovex.saas.ma.ui.products_search.ProductsSearchFragment
import searchevent.SearchEvent

class SearchTextLambda(
    private val fragment: ProductsSearchFragment,
) : suspend (SearchEvent) -> Unit {

    override suspend fun invoke(value: SearchEvent) {
        val str = value.query.toString()
        fragment.query = str
        val viewModel = fragment.viewModel
        val query = fragment.query
        val valueOf = if (query != null) {
            // Empty text is posted as null rather than as an empty string.
            if (query.length == 0) null else query
        } else null
        viewModel.pendingFlow.value = valueOf
    }
}
