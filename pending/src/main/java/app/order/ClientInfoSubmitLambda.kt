/*
 * Registers the client through the view model's client repository, passing the phone or email as
 * null when PhoneValidator rejects it.
 */
package app.order

import kotlinx.coroutines.CoroutineScope
import text.input.PhoneValidator

class ClientInfoSubmitLambda(
    private val viewModel: OrderConfirmViewModel,
    private val info: ClientInfo
): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.clientRepository.registerClient(
            info.name,
            info.phone?.takeIf(PhoneValidator::isValidPhone),
            info.email?.takeIf(PhoneValidator::isValidEmail),
            info.wantsEmail
        )
    }
}
