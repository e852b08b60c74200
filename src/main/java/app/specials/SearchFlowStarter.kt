/*
 * Feeds a SearchView's query-text events into the fragment's search query and the view model's
 * query state while the view lifecycle is at least minState. Equal consecutive events are dropped,
 * and only the last event after a 300 ms pause gets through.
 */
package app.specials

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import reactivecircus.flowbinding.appcompat.QueryTextEvent
import reactivecircus.flowbinding.appcompat.queryTextEvents
import com.quarovex.saas.ma.ui.specials.SpecialsFragment
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class SearchFlowStarter(
    private val fragment: SpecialsFragment,
    private val minState: Lifecycle.State,
    private val searchView: SearchView,
    private val specialsFragment: SpecialsFragment
) {
    suspend fun start() {
        // This call suspends until the view lifecycle is destroyed, so start() must run in its own
        // coroutine. Collection is cancelled when the state falls below minState and restarted
        // when it returns.
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            searchView.queryTextEvents()
                .distinctUntilChanged()
                .debounce(300)
                .onEach { event ->
                    specialsFragment.searchQuery = event.queryText.toString()
                    specialsFragment.viewModel.queryState.value = specialsFragment.searchQuery
                    // Only a submitted query clears focus; typing keeps the keyboard.
                    if (event is QueryTextEvent.QuerySubmitted) {
                        searchView.clearFocus()
                    }
                }
                .launchIn(this)
        }
    }
}
