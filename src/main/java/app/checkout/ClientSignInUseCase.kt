package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Client

/**
 * Signs in with the given credentials, loads the client for the returned token
 * and stores the client together with that token.
 */
internal class ClientSignInUseCase(
    private val repository: SessionRepository,
    private val login: String,
    private val password: String,
    private val clientId: String,
) : SuspendAction<Any?>() {
    override suspend fun execute(): Client {
        val response = repository.api.confirmOAuth(login, password, clientId)
        // The client is loaded with the new token, so the stored client and token always match; a
        // failure here stores nothing.
        val fresh = repository.api.fetchClientByToken(response.token)
        repository.registerAccount(fresh, response.token)
        return fresh
    }
}
