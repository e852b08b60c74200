package app.checkout

import app.action.SuspendAction
import com.quarovex.data.api.models.AuthResponse
import com.quarovex.data.valueobject.Client

/**
 * Registers with the given credentials and the device id, fetches the client
 * for the returned token and stores both.
 */
internal class AuthTokenFetcher(
    private val api: SessionRepository,
    email: String,
    pass: String,
) : SuspendAction<Any?>() {
    val email: String = email
    val pass: String = pass

    override suspend fun execute(): Any? {
        val repo = this.api
        val response: AuthResponse = repo.api.register(email, pass, repo.identifyUtils.resolveDeviceId())
        // The client lookup needs the token that registration just returned.
        val user: Client = repo.api.fetchClientByToken(response.token)
        // Storing happens only after both calls succeed, so a failed request leaves nothing
        // stored.
        repo.registerAccount(user, response.token)
        return user
    }
}
