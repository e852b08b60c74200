package app.checkout

import app.action.SuspendAction
import com.quarovex.data.api.models.Session

/**
 * A session request with one text argument, as the screens' flows run it (OrderFlowLambda kind 11
 * passes kind 4): the shop sends a password-reset code to the e-mail address [text] and answers
 * the session that confirms it.
 */
class ClientRequestTask(
    private val repository: SessionRepository,
    private val text: String,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : SuspendAction<Session>() {
    override suspend fun execute(): Session = repository.api.forgotPassword(text)
}
