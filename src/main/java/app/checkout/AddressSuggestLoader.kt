/*
 * Fetches address suggestions for a city and query, with a null query sent as empty, and sets each
 * suggestion's distance from the current location when one can be read.
 */
package app.checkout

import app.common.toGeoPoint
import app.action.SuspendAction
import com.quarovex.data.valueobject.AddressSuggest

class AddressSuggestLoader(
    private val service: AddressSync,
    private val cityId: Long,
    private val query: String?,
) : SuspendAction<List<AddressSuggest>>() {
    override suspend fun execute(): List<AddressSuggest> {
        // Any exception from the location check is swallowed so suggestions still load, only
        // without distances.
        val location = try {
            service.locationProvider.checkLocation(false)
        } catch (e: Exception) {
            null
        }

        val addressSuggests = service.api.fetchAddressSuggestions(cityId, query.orEmpty()).items

        addressSuggests.forEach { suggest ->
            location?.let { AddressSuggest.updateDistance(suggest, it.toGeoPoint()) }
        }
        return addressSuggests
    }
}
