/*
 * Sends the check to the view model's errorEvents with trySend, which does not suspend.
 */
package app.checkdetail

import com.quarovex.data.valueobject.Check

class CheckStoreAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(check: Check) = owner.viewModel.errorEvents.trySend(check)
}
