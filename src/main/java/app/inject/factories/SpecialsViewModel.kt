/*
 * Holds the specials screen state as one StateFlow, built from refresh events, the selected
 * section id and a text filter through combineLatest3 with SpecialIdCodeFilter. Writing either
 * state flow or emitting on refreshEvents feeds a new input into that chain.
 */
package app.inject.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.FavoriteUpdater
import app.common.combineLatest3
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

@Suppress("UNCHECKED_CAST")
class SpecialsViewModel(
    val specialsRepository: FavoriteUpdater
) : ViewModel() {

    // Starts with one pending event so the first load happens without an explicit refresh
    val refreshEvents = MutableSharedFlow<Unit>(replay = 4).apply {
        // There are no subscribers yet, so this tryEmit succeeds. The event waits in the replay
        // cache, which keeps up to four events, until uiState is first collected.
        tryEmit(Unit)
    }

    val currentSection = MutableStateFlow<Long?>(null)
    val currentFilter = MutableStateFlow<String?>(null)

    /**
     * SharingStarted.Lazily starts upstream collection on the first subscriber and keeps it
     * running while viewModelScope lives, on Dispatchers.IO. Until the first result arrives, the
     * state is loading with no data.
     */
    val uiState: StateFlow<Resource<Any?>> =
        refreshEvents
            .combineLatest3(
                currentSection,
                currentFilter,
                SpecialIdCodeFilter(0, this)
            ).stateIn(
                scope = viewModelScope + Dispatchers.IO,
                started = SharingStarted.Lazily,
                initialValue = Resource.loadingWithoutData<Any?>()
            ) as StateFlow<Resource<Any?>>
}
