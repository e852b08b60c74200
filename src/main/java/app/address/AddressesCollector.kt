/*
 * Rebuilds each emitted address list before passing it on. A near-me entry comes first when a
 * location can be checked, then the upstream addresses, then a near-point entry.
 */
package app.address

import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.NearMeAddress
import com.quarovex.data.valueobject.NearPointAddress
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

class AddressesCollector(
    private val downstream: FlowCollector<Resource<List<Address>>>,
    private val owner: AddressViewModel
) : FlowCollector<Resource<List<Address>>> {
    override suspend fun emit(value: Resource<List<Address>>) {
        val items = arrayListOf<Address>()

        val nearMeLocation = owner.resolveLocation(null)
        if (nearMeLocation != null) {
            items.add(NearMeAddress(nearMeLocation))
        }

        // A value without data still produces a list, possibly empty.
        items.addAll(value.data.orEmpty())

        val lastSelectedLocation = owner.regionsRepository.getCurrentLocation()
        // The last selected location is used only when the checked location is unavailable; if
        // both are null, no near-point entry is added.
        val nearPointLocation = owner.resolveLocation(lastSelectedLocation)
        if (nearPointLocation != null) {
            items.add(NearPointAddress(nearPointLocation))
        }

        downstream.emit(value.withData(items))
    }
}
