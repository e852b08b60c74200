/*
 * Ties state observation to the host fragment's view lifecycle: each time it reaches minState, a
 * fresh ObserveStatesCollector launches its flows in the block's scope, and leaving minState
 * cancels them all. invoke suspends until that lifecycle is destroyed.
 */
package store.search.suggestions

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment

class FragmentViewStartCollector(
    val hostFragment: StoresSearchSuggestionsFragment,
    private val minState: Lifecycle.State,
    private val fragment: StoresSearchSuggestionsFragment,
    rootView: View,
) {
   private val rootView = rootView

    suspend operator fun invoke() {
        hostFragment.viewLifecycleOwner
            .repeatOnLifecycle(minState) { ObserveStatesCollector(fragment, rootView).invoke(this) }
    }
}
