/*
 * Reads and changes the user's current city, keeping it in a local DAO. getCurrentCity and
 * getCurrentLocation read the stored city synchronously. updateCity returns a cold flow, so its
 * writes happen only once the flow is collected. That flow saves the city and its history, clears
 * storesDao, reports the change to the API and then sends an analytics user profile.
 */
package app.checkout

import android.location.Location
import api.ApiService
import app.analytics4.AnalyticsReporter
import app.dao.ClientDao
import app.dao.CurrentCityDao
import app.dao.PushTokenClearDao
import app.dao.PushTokenDao
import app.data.queries.saveCityHistory
import app.flow3.DeviceIdProvider
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.CityHistory
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import location.LocationPermissionChecker

class CityRepository(
    val locationProvider: LocationPermissionChecker,
    private val identifyUtils: DeviceIdProvider,
    val citiesDao: CurrentCityDao,
    private val storesDao: PushTokenClearDao,
    private val pushTokenDao: PushTokenDao,
    private val clientDao: ClientDao,
    private val accountRepository: AccountSession,
    private val appRepository: DeviceRegistrar,
    val api: ApiService
) {

    /**
     * Throws IllegalStateException when no city is stored, so callers that can run before a city
     * is chosen should use getCurrentLocation or observeCities instead.
     */
    fun getCurrentCity(): City {
        return citiesDao.getCurrentCity()
                ?: throw IllegalStateException("No current city")
    }

    fun observeCities(): Flow<City?> {
        @Suppress("UNCHECKED_CAST")
        return citiesDao.observeCurrentCity() as Flow<City?>
    }

    /**
     * Returns null unless both latitude and longitude are present. For example, a city with a
     * latitude but a null longitude gives null, not a partial Location.
     */
    fun getCurrentLocation(): Location? {
        val loc: City? = citiesDao.getCurrentCity()
        val cityLat = loc?.latitude
        val cityLon = loc?.longitude
        if (cityLat == null || cityLon == null) {
            return null
        }
        val location = Location("")
        location.latitude = cityLat
        location.longitude = cityLon
        return location
    }


    /**
     * A collector sees loading and then success. If the telemetry call fails it also sees an ERROR
     * resource that still carries the city.
     */
    fun updateCity(city: City) = flow {
        emit(Resource.loading(city))
        citiesDao.database.runInTransaction {
            citiesDao.insert(city)
        }
        citiesDao.database.runInTransaction {
            // The history entry is stamped with the current time in milliseconds, in its own
            // transaction after the insert.
            citiesDao.saveCityHistory(CityHistory(city.id, System.currentTimeMillis()))
        }
        storesDao.clear()
        emit(Resource.success(city))
        try {
            val params = mutableMapOf<String, Any>(
                Pair("city_id", city.id),
                Pair("device_token", identifyUtils.resolveDeviceId())
            )
            // push_token is added only when a token is stored. vendor_id is added only when that
            // token has one.
            pushTokenDao.getPushToken()?.let {
                params["push_token"] = it.token
                val vendorId = it.vendorId
                if (vendorId != null) {
                    params["vendor_id"] = vendorId
                }
            }
            api.sendAuthTelemetry(params)
        } catch (t: Throwable) {
            emit(Resource(Resource.Status.ERROR, city, t))
        }
        // Runs even after a telemetry failure, because the catch above emits the error and does
        // not rethrow. Client fields become null when no client is stored.
        val curClient = clientDao.getClient()
        val clientName = curClient?.name
        val clientId = curClient?.id
        val authType = curClient?.authList?.mapNotNull { it.code }
        AnalyticsReporter.sendUserProfile(
                clientName,
                clientId,
                authType,
                identifyUtils.resolveDeviceId(),
                city.id,
                city.name,
                accountRepository.hasAccount(),
                appRepository.areNotificationsEnabled(),
                appRepository.isDarkTheme(),
                0)
    }
}
