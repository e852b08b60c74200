/*
 * Registers the stub's client through the owner's client repository, passing the phone and email
 * only when they validate and null otherwise.
 */
package multiorder.confirm

import app.order.ClientInfo
import text.input.PhoneValidator

class StubSaveJob(private val owner: MultiOrderConfirmViewModel, private val stub: ClientInfo) {

    fun run() {
        owner.clientRepository.registerClient(
            stub.name,
            stub.phone?.takeIf { PhoneValidator.isValidPhone(it) },
            stub.email?.takeIf { PhoneValidator.isValidEmail(it) },
            stub.wantsEmail
        )
    }
}
