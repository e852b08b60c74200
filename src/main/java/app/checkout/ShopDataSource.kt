package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Client

/**
 * A request of the shop's own data, chosen by [kind]: 0 the user's saved addresses, 1 the
 * signed-in client, fetched from the server and kept as the local client.
 */
class ShopDataSource(private val owner: Any, private val kind: Int) : SuspendAction<Any?>() {
    override suspend fun execute(): Any? = when (kind) {
        0 -> (owner as AddressSync).api.fetchAddresses().items
        1 -> (owner as SessionRepository).api.fetchClient()
        else -> throw IllegalArgumentException("kind $kind")
    }

    override suspend fun consume(result: Any?) {
        if (kind == 1) (owner as SessionRepository).clientDao.insertClient(result as Client)
    }
}
