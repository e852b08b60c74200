/*
 * Turns password restore and change requests into result flows. Each request is pushed into its
 * own shared flow, mapped to an action's flow, and shared to subscribers on the IO dispatcher. The
 * screen calls restore or change and collects restoreState or changeState for the outcome.
 */
package app.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.SuspendAction
import app.checkout.LoginAndFetchClient
import app.checkout.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

/**
 * A request flow has a subscriber only while its state flow is collected, so a request sent before
 * collection starts has no one to receive it and is lost.
 */
class ChangePasswordViewModel(
    val clientRepository: SessionRepository
) : ViewModel() {

    // Pairs of (restoreToken, newPassword)
    val restoreRequests = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 5)

    // Pairs of (oldPassword, newPassword)
    val changeRequests = MutableSharedFlow<Pair<String, String>>(extraBufferCapacity = 5)

    /**
     * flatMapLatest cancels a running restore when a newer request arrives, so only the latest
     * request's outcome is delivered.
     */
    val restoreState = restoreRequests
        .flatMapLatest {
            // Each restore builds a new LoginAndFetchClient from the token and the new password.
            LoginAndFetchClient(clientRepository, it.first, it.second).asFlow()
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)

    /**
     * With replay 0 and WhileSubscribed, a result emitted while nobody collects is not kept, and
     * the upstream stops once the last collector leaves.
     */
    val changeState = changeRequests
        .flatMapLatest {
            object : SuspendAction<Unit>() {
                /**
                 * The change action sends the old and new password straight to the repository's
                 * API.
                 */
                override suspend fun execute() = clientRepository.api.changePassword(it.first, it.second)
            }.asFlow()
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)

    /** Sets [password] under the restore token sent by e-mail; the outcome comes through [restoreState]. */
    fun restore(token: String, password: String) = restoreRequests.tryEmit(token to password)

    /** Changes the signed-in client's password; the outcome comes through [changeState]. */
    fun change(oldPassword: String, newPassword: String) = changeRequests.tryEmit(oldPassword to newPassword)
}
