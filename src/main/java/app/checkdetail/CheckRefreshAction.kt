/*
 * A refreshed check only triggers the fragment's peek height update.
 */
package app.checkdetail

import com.quarovex.data.valueobject.Check

class CheckRefreshAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(check: Check) = owner.updatePeekHeight()
}
