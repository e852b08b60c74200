package app.flow

import androidx.appcompat.widget.SearchView
import app.search.queryTextChanges
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchQueryCollector(
    private val searchView: SearchView,
    private val fragment: ItemsFavsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each query event goes to SearchTextCollector, and collection ends when scope is
        // cancelled.
        FlowKt.j(FlowKt.k(searchView.queryTextChanges()), 300L).onEach(
            SearchTextCollector(searchView, fragment)
        ).launchIn(scope)
    }
}
