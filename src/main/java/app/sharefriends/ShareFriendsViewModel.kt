package app.sharefriends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ParameterRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class ShareFriendsViewModel(
    parametersRepository: ParameterRepository
) : ViewModel() {
    /**
     * Buffers up to five events for present collectors, with no replay.
     */
    val events = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * A newer event cancels an unfinished lookup, and take(1) keeps one value per event.
     */
    val uiState = events.transformLatest {
        // The share text, once it has loaded or failed.
        emitAll(parametersRepository.parameterFlow("TEXT_SHARE_STOCK").filter { !it.isLoading }.take(1))
    }.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)
}
