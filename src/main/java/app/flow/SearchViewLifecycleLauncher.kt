/*
 * Restarts the search query collection for searchView each time fragment's view lifecycle reaches
 * state and cancels it when it falls below.
 */
package app.flow

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.CoroutineScope

class SearchViewLifecycleLauncher(
    private val fragment: ItemsFavsFragment,
    private val state: Lifecycle.State,
    private val searchView: SearchView,
    private val favsFragment: ItemsFavsFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope parameter is unused; the lifecycle comes from fragment while queries are written
     * to favsFragment.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(state, SearchQueryCollector(searchView, favsFragment))
    }
}
