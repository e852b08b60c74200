/*
 * Ties search-query collection to the host fragment's view lifecycle: whenever it reaches
 * minState, a new SearchViewQueryCollector starts in the block's scope, which is cancelled once
 * the lifecycle drops below minState.
 */
package store.search.suggestions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

class FragmentStartCollector(
    val hostFragment: StoresSearchSuggestionsFragment,
    private val minState: Lifecycle.State,
    private val fragment: StoresSearchSuggestionsFragment,
                             )
{
    suspend operator fun invoke() {
        hostFragment.viewLifecycleOwner
            .repeatOnLifecycle(minState) { SearchViewQueryCollector(fragment).invoke(this) }
    }
}
