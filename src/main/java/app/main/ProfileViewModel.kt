/*
 * Exposes the profile screen as flows over the session repository: the first account value, the
 * current session, and the outcomes of sign-out and profile updates. Requests enter buffered
 * shared flows, and transformLatest hands each one to ProfileFlowLambda, whose mode picks the
 * action. shareIn and stateIn start upstream only on the first collection.
 */
package app.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

class ProfileViewModel(val clientRepository: SessionRepository) : ViewModel() {
    /**
     * The IO scope reuses viewModelScope's context, Job included, so its work is cancelled when
     * the view model is cleared.
     */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)
    val itemsFlow = clientRepository.accountRepository.observe().take(1).shareIn(viewModelScope, SharingStarted.Lazily)
    /**
     * Emissions sent before anything collects the derived flow have no subscriber and are dropped.
     */
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * shareIn keeps no replay here, so a collector that starts late misses sign-out outcomes
     * emitted earlier.
     */
    val stateFlow = refreshRequests.transformLatest(ProfileFlowLambda(this, 0)).shareIn(ioScope, SharingStarted.Lazily)
    val submitRequests = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 5)
    val submitFlow = submitRequests.transformLatest(ProfileFlowLambda(this, 1)).shareIn(
        ioScope, SharingStarted.Lazily
    )
    /**
     * profileState holds a loading resource without data until the session flow first emits.
     */
    val profileState = clientRepository.observeSession().stateIn(ioScope, SharingStarted.Lazily, Resource.loadingWithoutData<Any>())

    // The names the profile screen's collectors read: the client, whether one is signed in, the
    // save's and the sign-out's outcomes, and the sign-out request.
    val state get() = profileState as StateFlow<Resource<Client?>>
    val client get() = state
    val navigationEvents get() = itemsFlow
    val resultEvents get() = submitFlow as Flow<Resource<*>>
    val finishEvents get() = stateFlow as Flow<Resource<*>>
    val reloadTrigger get() = refreshRequests
}
