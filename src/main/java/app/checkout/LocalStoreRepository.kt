/*
 * Bundles the application, the permission checker, the API service and two DAOs as public fields,
 * with no logic of its own.
 */
package app.checkout

import android.app.Application
import api.ApiService
import app.dao.CurrentCityDao
import app.dao.PushTokenClearDao
import location.LocationPermissionChecker

open class LocalStoreRepository(
    val application: Application,
    val locationProvider: LocationPermissionChecker,
    val apiService: ApiService,
    val citiesDao: CurrentCityDao,
    val storesDao: PushTokenClearDao,
) {

}
