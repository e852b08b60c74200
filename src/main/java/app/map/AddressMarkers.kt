/*
 * Adds a marker for each work or home address in a successful address list, with a work or home
 * placemark icon, through the owner's marker manager.
 */
package app.map

import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import ru.alneria.sdk.DGis
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.imageFromResource

class AddressMarkers(private val owner: PinnedMapFragment) {
    suspend operator fun invoke(resource: Resource<List<Address>>) {
        // A loading or failed resource, or null data, adds nothing; this method never removes
        // markers from earlier calls.
        if (resource.isSuccess) {
            resource.data?.forEach { address ->
                if (address.isWork || address.isHome) {
                    // Throws if a work or home address has no coordinates.
                    val point = address.toGeoPoint()!!
                    owner.markerManager?.addObject(
                        Marker(
                            MarkerOptions(
                                position = GeoPointWithElevation(point),
                                icon = imageFromResource(
                                    DGis.context(),
                                    when {
                                        // Work is tested first, so an address flagged as both gets
                                        // the work icon; the filter above means the small
                                        // placemark is never used.
                                        address.isWork -> R.drawable.ic_placemark_work
                                        address.isHome -> R.drawable.ic_placemark_home
                                        else -> R.drawable.ic_placemark_small
                                    }
                                )
                            )
                        )
                    )
                }
            }
        }
    }
}
