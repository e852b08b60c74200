/*
 * Looks up an address for the given coordinates and wraps it together with those same coordinates.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.data.valueobject.Coordinates

class AddressSuggestFetcher(private val repository: AddressSync, private val latitude: Double, private val longitude: Double) : SuspendAction<AddressSuggest?>() {

    override suspend fun execute(): AddressSuggest? {
        val response = repository.api.fetchAddressByLocation(Coordinates(latitude, longitude))
        // Yields null when the response has no element or the element has no address.
        val name = response.element ?: return null
        return AddressSuggest(
            name = name.address ?: return null,
            latitude = latitude,
            longitude = longitude
        )
    }
}
