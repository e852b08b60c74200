package app.checkout

import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow body that resolves the current city from the device location: loading first, then the
 * closest city the shop knows, or an error when there is no location or no such city.
 */
class FetchResourceFlowLambda<T>(
    private val owner: CityRepository
) : suspend (FlowCollector<Resource<T>>) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(fc: FlowCollector<Resource<T>>) {
        fc.emit(Resource.loadingWithoutData())
        try {
            val location = owner.locationProvider.checkLocation(false)
            if (location == null) {
                fc.emit(Resource.error())
                return
            }
            val city = owner.api.locateCity(location.latitude, location.longitude, owner.citiesDao.getCurrentCityId())
            val closest: City? = city.closest
            // When closest is null the flow emits an error, never a success with null data.
            if (closest != null) {
                fc.emit(Resource.success(closest) as Resource<T>)
            } else {
                fc.emit(Resource.error())
            }
        } catch (e: Exception) {
            fc.emit(Resource.error(e))
        }
    }
}
