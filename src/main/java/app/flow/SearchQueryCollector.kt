/*
 * Feeds the search view's query events, after dropping repeats and waiting 300 ms of quiet, to
 * SearchTextCollector in the given scope.
 */
package app.flow

import androidx.appcompat.widget.SearchView
import reactivecircus.flowbinding.appcompat.queryTextEvents
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchQueryCollector(
    private val searchView: SearchView,
    private val fragment: ItemsFavsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // distinctUntilChanged runs first so an event equal to the previous one never restarts the
        // debounce wait.
        searchView.queryTextEvents().distinctUntilChanged().debounce(300L).onEach(
            SearchTextCollector(searchView, fragment)
        ).launchIn(scope)
    }
}
