/*
 * Redraws the fragment's route layer from a distance filter. Each route becomes a map object, and
 * a null filter or null route list clears the layer instead.
 */
package callbacks

import com.quarovex.data.valueobject.CheckFilterable
import java.util.EnumSet
import ru.alneria.sdk.map.RouteMapObject
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.routing.RouteIndex

class RouteMapUpdateLambda(
  val viewRef: StockStoresForOrderMapFragment
) : suspend (CheckFilterable.DistanceFilterable?) -> Unit {

  override suspend fun invoke(
    checkFilterable: CheckFilterable.DistanceFilterable?
  ) {
    val routes = checkFilterable?.routes
    if (routes != null) {
      // Each route's list position becomes its RouteIndex, so the first route gets index 0. Every
      // object is flagged to show its route parts.
      val destinationCollection = routes.mapIndexed { index, item ->
        RouteMapObject(item, true, RouteIndex(index), EnumSet.of(RouteMapObjectDisplayFlag.ROUTE_PARTS))
      }

      viewRef.routeSource?.replaceAllObjects(destinationCollection)
      return
    }
    viewRef.routeSource?.clear()
  }

}
