/*
 * Passes a distance filter's address to the fragment's updateAddress; a null filter passes null.
 */
package app.checkdetail

import com.quarovex.data.valueobject.CheckFilterable

class AddressUpdateAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(filterable: CheckFilterable.DistanceFilterable?) = owner.updateAddress(filterable?.address)
}
