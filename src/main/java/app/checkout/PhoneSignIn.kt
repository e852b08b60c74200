/*
 * Signs in by phone and code with the resolved device id, then loads the client with the session
 * token and registers both.
 */
package app.checkout

import app.action.SuspendAction
class PhoneSignIn(
    private val repository: SessionRepository,
    private val phone: String,
    private val code: String,
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any {
        val deviceInfo = repository.identifyUtils.resolveDeviceId()
        val session = repository.api.login(phone, code, deviceInfo)
        // The token from login is reused for both this fetch and the registration.
        val client = repository.api.fetchClientByToken(session.token)
        repository.registerAccount(client, session.token)
        return client
    }
}
