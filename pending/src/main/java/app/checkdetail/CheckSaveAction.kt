/*
 * Sends a check whose orders are null to orderEvents; any non-null orders, even an empty list,
 * only update the peek height.
 */
package app.checkdetail

import com.quarovex.data.valueobject.Check

class CheckSaveAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(check: Check) {
    val hasOrders = check.orders != null
    if (!hasOrders) {
      owner.viewModel.orderEvents.tryEmit(check)
    } else {
      owner.updatePeekHeight()
    }
  }
}
