/*
 * Syncs one address with the server and then the local store in two steps: execute calls the API
 * and returns a value, and consume takes a result of that kind and writes to addressDao. Kind 0
 * deletes, and any other kind saves. The remote call runs only when an account exists, but the
 * local change is written either way.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Address
import java.util.HashMap

class AddressRepositoryTask(
    val addressSync: AddressSync,
    private val address: Address,
    private val kind: Int
) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? {
        return if (kind == 0) {
            val hasAccount = addressSync.accountRepository.hasAccount()
            if (hasAccount) {
                val params: HashMap<String, Any> = HashMap()
                params.put("id", address.id)
                addressSync.api.deleteAddresses(params)
            }
            // Deletes return Unit, which consume ignores on this path.
            Unit
        } else {
            var result: Any? = address
            if (addressSync.accountRepository.hasAccount()) {
                val params: HashMap<String, Any?> = HashMap()
                params.put("name", address.name)
                params.put("address", address.address)
                params.put("is_home", address.isHome)
                params.put("is_work", address.isWork)
                params.put("latitude", address.latitude)
                params.put("longitude", address.longitude)
                // With an id of 0 or below the key is left out, so the request carries just the
                // six fields; a positive id adds a seventh.
                if (address.id > 0) {
                    params.put("id", address.id)
                }
                // The reply replaces the address as the result, so consume's cast needs it to be
                // an Address; without an account the unchanged address is returned instead.
                result = addressSync.api.addAddress(params)
            }
            result
        }
    }

    /**
     * The local delete by id runs for kind 0. For other kinds, result must be an Address or the
     * cast throws.
     */
    override suspend fun consume(result: Any?) {
        if (kind == 0) {
            addressSync.addressDao.deleteById(address.id)
        } else {
            val addressItem = result as Address
            addressSync.addressDao.insert(addressItem)
        }

    }
}
