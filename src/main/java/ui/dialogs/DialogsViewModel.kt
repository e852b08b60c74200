/*
 * Exposes the dialog list as a state flow that starts loading and restarts the repository stream
 * on each refresh signal.
 */
package ui.dialogs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CitiesRepository
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

@OptIn(ExperimentalCoroutinesApi::class)
class DialogsViewModel(
    dialogsRepository: CitiesRepository
) : ViewModel() {

    /**
     * Replay of one keeps the last signal, so a new subscriber after WhileSubscribed stopped
     * upstream restarts the stream at once.
     */
    val refreshTrigger = MutableSharedFlow<Unit>(1, onBufferOverflow = DROP_OLDEST)

    val dialogs = refreshTrigger
        .flatMapLatest { dialogsRepository.observeDialogs() }
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            Resource.loadingWithoutData()
        )

    init {
        // Seeds the first signal; without it dialogs would stay loading.
        refreshTrigger.tryEmit(Unit)
    }
}
