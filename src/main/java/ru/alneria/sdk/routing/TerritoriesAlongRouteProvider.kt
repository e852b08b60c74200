/*
 * Asks native code for the territories a given route passes through, delivering the list
 * asynchronously through a Future.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.update.Territory

class TerritoriesAlongRouteProvider internal constructor(handle: Long) : NativeObject(handle) {

    external fun getTerritories(route: Route): Future<List<Territory>>

    companion object
}
