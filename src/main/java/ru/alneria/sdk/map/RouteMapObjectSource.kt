/*
 * Holds RouteMapObject instances for the map as a native-backed source. Objects are added,
 * removed, replaced or cleared through external calls, and the objects property asks native code
 * for the current list on each read. Shared rendering options are reached through
 * routeSourceSettings.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context

class RouteMapObjectSource : Source {
    constructor(nativePointer: Long) : super(nativePointer)
    /**
     * Creates the native source first, then passes its handle to the pointer constructor; the
     * visualization type defaults to NORMAL.
     */
    constructor(
        context: Context,
        routeVisualizationType: RouteVisualizationType =
            RouteVisualizationType.NORMAL
    ) : this(_constructor(context, routeVisualizationType))

    /**
     * Each mutator goes straight to native code, so the objects list reflects changes only on its
     * next read.
     */
    external fun addObject(obj: RouteMapObject)
    external fun removeObject(obj: RouteMapObject)
    external fun replaceAllObjects(objects: List<RouteMapObject>)
    external fun replaceObject(oldObject: RouteMapObject, newObject: RouteMapObject)
    external fun clear()

    val objects: List<RouteMapObject>
        get() = _objects()

    val routeSourceSettings: RouteSourceSettings
        get() = _routeSourceSettings()

    private external fun _objects(): List<RouteMapObject>
    private external fun _routeSourceSettings(): RouteSourceSettings

    companion object {
        @JvmStatic
        private external fun _constructor(
            context: Context,
            routeVisualizationType: RouteVisualizationType
        ): Long
    }
}
