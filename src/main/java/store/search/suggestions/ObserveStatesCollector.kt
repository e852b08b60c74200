/*
 * Starts three collections in the given scope, all cancelled together with it: region changes set
 * the metro notice, clicks on the state adapter go to SuggestionPickHandler, and suggestions
 * paired with window-inset updates from rootView pass through ResourceStateEmitter to
 * CatalogViewModel.
 */
package store.search.suggestions

import android.view.View
import kotlinx.coroutines.flow.combineTransform
import app.errors.WindowInsetsProducer
import com.quarovex.saas.ma.ui.stores_search_suggestions.StoresSearchSuggestionsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ObserveStatesCollector(
    private val fragment: StoresSearchSuggestionsFragment,
    rootView: View
                            ) {
    private val rootView = rootView
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.regions.onEach(MetroNoticeCollector(
            fragment
        ))
            .launchIn(scope)
        fragment.stateAdapter.clickEvents.onEach(SuggestionPickHandler(fragment)::invoke)
            .launchIn(scope)
        // combineTransform waits until both the inset callback flow and suggestions have emitted
        // once, then reruns the transform with the latest pair whenever either emits.
        combineTransform(
            callbackFlow(WindowInsetsProducer(rootView)),
            fragment.viewModel.suggestions
        ) { keyboardShown, suggestions -> ResourceStateEmitter(0)(this, keyboardShown, suggestions) }
            .onEach(CatalogViewModel(fragment))
            .launchIn(scope)
    }
}
