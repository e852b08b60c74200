/*
 * Native-backed object whose single call hands a chosen TrafficRoute to native code.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.TrafficRoute

class AlternativeRouteSelector(handle: Long) : NativeObject(handle) {
    external fun selectAlternativeRoute(route: TrafficRoute)

    companion object
}
