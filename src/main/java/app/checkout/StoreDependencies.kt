package app.checkout

import android.app.Application
import android.net.Uri
import api.ApiService
import app.action.SuspendAction
import app.common.getDisplayName
import app.common.observeUri
import app.dao.CurrentCityDao
import app.dao.PushTokenClearDao
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import location.LocationPermissionChecker
import okhttp3.MultipartBody

/**
 * The pharmacies of the checks: sends a check of a pharmacy, the client's comment with the photos
 * taken of it. The component's stores provider builds this one object for every user of the stores
 * repository (LocalStoreRepository).
 */
class StoreDependencies(
    application: Application,
    locationProvider: LocationPermissionChecker,
    apiService: ApiService,
    citiesDao: CurrentCityDao,
    storesDao: PushTokenClearDao
) : LocalStoreRepository(application, locationProvider, apiService, citiesDao, storesDao) {

    /** Sends the check of [storeId] with [comment] and the photos at [uris]: loading, then done or the error. */
    fun loadStorePhotos(storeId: Long, comment: String, uris: List<Uri>): Flow<Resource<Unit>> =
        object : SuspendAction<Unit>() {
            override suspend fun execute() {
                val images = uris.mapIndexed { index, uri ->
                    MultipartBody.Part.createFormData(
                        "images[$index]",
                        uri.getDisplayName(application) ?: "image$index.jpg",
                        uri.observeUri(application.contentResolver)
                    )
                }
                apiService.createControlStore(mapOf("store_id" to storeId, "comment" to comment), images)
            }
        }.asFlow()
}
