/*
 * Draws a distance filter's routes through the fragment's routeSource. A null filter or null
 * routes clear the source instead, and a null source does nothing.
 */
package app.checkdetail

import com.quarovex.data.valueobject.CheckFilterable
import java.util.EnumSet
import ru.alneria.sdk.map.RouteMapObject
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.routing.RouteIndex

class RouteOverlayAction(private val owner: UniqueOrderStoresMapFragment) {
  suspend operator fun invoke(filterable: CheckFilterable.DistanceFilterable?) {
    // Each route's list position becomes its RouteIndex, so three routes get indexes 0, 1 and 2.
    val routes = filterable?.routes?.mapIndexed { index, route ->
      RouteMapObject(
        route,
        true,
        RouteIndex(index),
        EnumSet.of(RouteMapObjectDisplayFlag.ROUTE_PARTS)
      )
    }

    if (routes != null) {
      owner.routeSource?.replaceAllObjects(routes)
    } else {
      owner.routeSource?.clear()
    }
  }
}
