/*
 * Forwards each received point to the owner's showUserLocation.
 */
package app.map

import ru.alneria.sdk.coordinates.GeoPoint

class GeoPointHandler(private val owner: PinnedMapFragment) {
    suspend operator fun invoke(point: GeoPoint) {
        owner.showUserLocation(point)
    }
}
