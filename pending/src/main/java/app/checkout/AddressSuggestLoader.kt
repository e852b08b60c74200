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
        // The location is read before the request. If none is obtained, suggestions keep their
        // distance as it is.
        val location = tryOrNull { service.locationProvider.checkLocation(false) }

        val addressSuggests = service.api.getAddressSuggests(cityId, query).data

        addressSuggests.forEach { suggest ->
            location?.let { suggest.updateDistance(it.toGeoPoint()) }
        }
        return addressSuggests
    }
}
