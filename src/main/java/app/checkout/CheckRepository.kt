/*
 * Builds a request for multi-store checks and fetches them. It then computes store distances for
 * every nested check and returns the fetched list.
 */
package app.checkout

import android.location.Location
import app.common.toGeoPoint
import app.dao.ClientDao
import app.dao.CurrentCityDao
import app.dao.ItemsDao
import app.flow3.DeviceIdProvider
import api.ApiService
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.StoreOfCheck
import location.LocationPermissionChecker

class CheckRepository(
    private val locationProvider: LocationPermissionChecker,
    val identifyUtils: DeviceIdProvider,
    val citiesDao: CurrentCityDao,
    val itemsDao: ItemsDao,
    val clientDao: ClientDao,
    val apiService: ApiService,
    val accountRepository: AccountSession,
    val itemsRepository: CartSyncManager,
    val appRepository: DeviceRegistrar) {

    /**
     * The map keeps insertion order: city_id, optional code, items, and then latitude and
     * longitude when a location exists.
     */
    suspend fun loadChecks(cityId: Long, code: String?, items: List<Any?>, location: Location?): List<MultiCheck> {

        val map = LinkedHashMap<String, Any?>()

        map["city_id"] = cityId

        // A null code is left out of the request rather than sent as a null value.
        if (code != null) {
            map["code"] = code
        }

        map["items"] = items
        // Without a given location the current one is tried; failures are ignored
        val currentLocation = if (location != null) {
            location
        } else {
            try {
                locationProvider.checkLocation(false)
            } catch (e: Exception) {
                null
            }
        }

        // Both coordinates are added together or not at all, so the request never carries only one
        // of them.
        if (currentLocation != null) {
            map["latitude"] = currentLocation.latitude
            map["longitude"] = currentLocation.longitude
        }

        val checkList = apiService.fetchMultiCheck(map).items
        // The flattened list holds the same Check objects as checkList, so the stores passed to
        // computeDistance are the ones reachable from the returned list.
        val checksArrList = ArrayList<Check>()

        for (check in checkList) {
            checksArrList.addAll(check.checks)
        }

        for(c in checksArrList) {
            // With no location, the loop runs but computes nothing. An empty checkList skips it
            // entirely.
            if (currentLocation != null) {
                StoreOfCheck.computeDistance(c.store, currentLocation.toGeoPoint())
            }
        }

        return checkList
    }
}
