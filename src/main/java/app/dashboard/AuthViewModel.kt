package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class AuthViewModel(val clientRepository: SessionRepository) : ViewModel() {
    /**
     * Adds the IO dispatcher to viewModelScope's context, so collection runs off the main thread
     * and is cancelled with the view model.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    /**
     * take(1) keeps only the first account value.
     */
    val itemsFlow =
        clientRepository.accountRepository.observe().take(1).shareIn(viewModelScope, SharingStarted.Lazily)
    /**
     * Five buffered slots let emit return without suspending while a sign-in runs; transformLatest
     * cancels an unfinished sign-in when a newer pair arrives.
     */
    val requests = MutableSharedFlow<Pair<String, String>>(5)
    val uiState =
        requests.transformLatest(LoginFlowLambda(this, 0))
            .stateIn(ioScope, SharingStarted.Lazily, Resource.successWithoutData<Any?>())
    val submits = MutableSharedFlow<Pair<String, String>>(5)
    val submitState =
        submits.transformLatest(LoginFlowLambda(this, 1))
            .stateIn(ioScope, SharingStarted.Lazily, Resource.loading(null))
}
