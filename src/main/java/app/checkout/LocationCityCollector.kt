/*
 * Looks up the current and closest city, using the device location when it can be read, and emits
 * at most one pair to the collector. With no current city, it emits null and the closest city.
 * With a current city, it emits only when a different closest city exists.
 */
package app.checkout

import com.quarovex.data.valueobject.City
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.FlowCollector

class LocationCityCollector(private val source: CityRepository) {
    suspend operator fun invoke(collector: FlowCollector<Pair<City?, City?>>) {
        try {
            // A location failure gives null coordinates, and the city lookup still runs without
            // them.
            val location = try {
                source.locationProvider.checkLocation(false)
            } catch (exc: Exception) {
                null
            }
            val citiesList = source.api.locateCity(
                location?.latitude,
                location?.longitude,
                source.citiesDao.getCurrentCityId()
            )
            val current = citiesList.current
            if (current == null) {
                collector.emit(Pair(null, citiesList.closest))
            } else {
                // Current id 5 with closest id 5 emits nothing, and so does a missing closest
                // city.
                val closest = citiesList.closest ?: return
                if (current.id == closest.id) return
                collector.emit(Pair(current, closest))
            }
        } catch (exc: Throwable) {
            // Only a cancellation goes on; a failed lookup is printed and emits nothing.
            if (exc is CancellationException) throw exc
            exc.printStackTrace()
        }
    }
}
