package app.checkout

import app.action.SuspendAction

/**
 * A session request with one text argument, as the screens' flows run it, by [kind]: 1
 * (RepositoryFlowLambda case 3) starts a sign-in through the outside provider with its code [text];
 * 4 (OrderFlowLambda kind 11) has the shop send a password-reset code to the e-mail address [text]
 * and answers the session that confirms it.
 */
class ClientRequestTask(
    private val repository: SessionRepository,
    private val text: String,
    private val kind: Int,
) : SuspendAction<Any>() {
    override suspend fun execute(): Any = if (kind == 1) repository.api.initOAuth(text) else repository.api.forgotPassword(text)
}
