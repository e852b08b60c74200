/*
 * Keeps the fragment's route source in step with the routes of the emitted distance filter, either
 * replacing all of its map objects or clearing it.
 */
package app.check.fragment

import com.quarovex.data.valueobject.CheckFilterable
import java.util.EnumSet
import kotlinx.coroutines.flow.FlowCollector
import ru.alneria.sdk.map.RouteMapObject
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.routing.RouteIndex
import ru.alneria.sdk.routing.TrafficRoute

class RouteObjectUpdate(private val fragment: OrderStoresMapFragment) : FlowCollector<CheckFilterable.DistanceFilterable?> {
    override suspend fun emit(value: CheckFilterable.DistanceFilterable?) {
        val routeList = value?.routes
        // When the fragment has no route source, the emission is ignored.
        fragment.routeSource?.run {
            if (routeList != null) {
                // Each route's list position becomes its RouteIndex, so the third route gets index
                // 2, and every object displays only route parts.
                routeList.mapIndexed { index: Int, route: TrafficRoute ->
                    RouteMapObject(route, true, RouteIndex(index), EnumSet.of(RouteMapObjectDisplayFlag.ROUTE_PARTS))
                }.also { replaceAllObjects(it) }
            } else {
                // Both a null filter and a filter whose routes are null clear the source.
                clear()
            }
        }
    }
}
