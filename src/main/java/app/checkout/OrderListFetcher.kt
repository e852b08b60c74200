package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.CancelReason

/** A list the order screens load; kind 0: the reasons a client may give for cancelling an order. */
class OrderListFetcher(private val repository: OrderRepository, private val kind: Int) : SuspendAction<List<CancelReason>>() {
    override suspend fun execute(): List<CancelReason> = repository.apiService.fetchCancelReasons().items
}
