package app.checkout

import app.action.SuspendAction
class LoginAndFetchClient(
    private val repository: SessionRepository,
    private val phone: String,
    private val code: String,
) : SuspendAction<Any?>() {
    /**
     * Each step needs the token from the first call. If either request throws, nothing is
     * registered and the exception propagates.
     */
    override suspend fun execute(): Any {
        // Set the new password under the restore token; the shop answers a session
        val authResponse = repository.api.resetPassword(phone, code)
        // Fetch full client data using the returned token
        val client = repository.api.fetchClientByToken(authResponse.token)
        // Store the client together with the token
        repository.registerAccount(client, authResponse.token)
        return client
    }
}
