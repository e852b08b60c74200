/*
 * Moves the map camera to the location in the screen's arguments at zoom 17. It does nothing if no
 * location was passed or if the map or camera comes back null.
 */
package app.ui.selectonmap

import app.common.awaitMap
import com.quarovex.saas.ma.databinding.FragmentSelectOnMapBinding
import com.quarovex.saas.ma.ui.select_on_map.SelectOnMapFragment
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Zoom

internal suspend fun SelectOnMapFragment.centerCamera(b: FragmentSelectOnMapBinding) {
    val location = args.location ?: return
    val point = GeoPoint(location.latitude, location.longitude)
    b.map.awaitMap()?.camera?.move(
        CameraPosition(
            point, zoom = Zoom(17F)
        )
    )
}
