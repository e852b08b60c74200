/*
 * Calls clear on the account repository reached through the owner's stores repository.
 */
package cart.items

class CartCleanupCollector(private val owner: CartViewModel) {

    fun cleanup() {
        owner.storesRepository.accountRepository.clear()
    }
}
