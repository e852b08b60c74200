package app.checkout

import app.action.SuspendAction
import com.quarovex.data.api.models.AuthResponse

/**
 * Confirms a sign-in through the outside provider: the shop checks the provider's code for the
 * sign-in's state and answers a session, whose client is then signed in on this device.
 */
class AuthCallbackSource(
    private val repository: SessionRepository,
    private val code: String,
    private val encryptedState: String,
    private val redirectUrl: String,
) : SuspendAction<AuthResponse>() {

    /** The client is on the device before the screen hears of the success and closes. */
    override suspend fun execute(): AuthResponse = repository.api.confirmOAuth(code, encryptedState, redirectUrl).also { result ->
        repository.registerAccount(repository.api.fetchClientByToken(result.token), result.token)
    }
}
