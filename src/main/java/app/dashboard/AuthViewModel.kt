package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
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
     * take(1) keeps only the first signed-in value: the screen leaves once the account is there.
     */
    val itemsFlow =
        clientRepository.accountRepository.observe().filter { it }.take(1).shareIn(viewModelScope, SharingStarted.Lazily)
    /**
     * Five buffered slots let emit return without suspending while a sign-in runs; transformLatest
     * cancels an unfinished sign-in when a newer pair arrives.
     */
    val requests = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 5)
    val uiState =
        requests.transformLatest(LoginFlowLambda(this, 0))
            .stateIn(ioScope, SharingStarted.Lazily, Resource.successWithoutData<Any?>())
    val submits = MutableSharedFlow<Pair<String, String>>(5)
    val submitState =
        submits.transformLatest(LoginFlowLambda(this, 1))
            .stateIn(ioScope, SharingStarted.Lazily, Resource.loading(null))

    /** Signs in with the e-mail and password. */
    fun sendRequest(email: String, password: String) {
        requests.tryEmit(email to password)
    }

    /** Registers with the e-mail and password. */
    fun sendSubmit(email: String, password: String) {
        submits.tryEmit(email to password)
    }

    /** Whether a sign-in is under way. */
    val resultState = uiState.map { (it as Resource<*>).isLoading }

    /** Whether a registration is under way (the state starts as loading before any is asked). */
    val progressState = submitState.map { (it as Resource<*>).isLoading && submits.replayCache.isNotEmpty() }

    /** The e-mail form's field errors; the form may be sent when it has none. */
    val validationState = MutableStateFlow(EmailFormValidation())

    /**
     * The agreement's link asks for its page. The page opens from the agreement text's own click
     * (LifecycleObserverBlock), which a tap on the link reaches as well, so nothing more is done here.
     */
    fun openSignInAgreement() {
    }

    fun openSignUpAgreement() {
    }
}

/** Errors of the e-mail and password fields, null where the field is fine. */
data class EmailFormValidation(val email: CharSequence? = null, val password: CharSequence? = null) {
    val isSuccess: Boolean get() = email == null && password == null
}
