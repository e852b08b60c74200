/*
 * Sends a forgot-password request for each email pushed into mutableSharedFlow and shares the
 * resulting request states with the screen.
 */
package app.forgotpassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.SessionRepository
import app.action.SuspendAction
import com.quarovex.data.api.models.Session
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class ForgotPasswordViewModel(val clientRepository: SessionRepository) : ViewModel() {

    /**
     * Has no replay, so an email emitted while nothing collects validationState is dropped.
     */
    val mutableSharedFlow = MutableSharedFlow<Any>()

    /**
     * flatMapLatest cancels a request that is still running when a new email arrives.
     */
    val validationState = mutableSharedFlow
        .flatMapLatest { email ->
            // The shop sends a code to the e-mail address and answers the session to confirm it in.
            object : SuspendAction<Session>() {
                override suspend fun execute(): Session = clientRepository.api.forgotPassword(email)
            }.asFlow()
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 0)

    val loading = validationState.map { it.isLoading }
}
