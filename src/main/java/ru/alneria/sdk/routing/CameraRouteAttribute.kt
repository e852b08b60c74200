/*
 * Exposes camera entries of a route from a native object reached through the handle given to the
 * internal constructor. Every property read calls a private external function anew, and no result
 * is cached in Kotlin.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class CameraRouteAttribute internal constructor(nativeHandle: Long) : NativeObject(nativeHandle) {
    /**
     * Takes start and finish points, unlike the parameterless entries property, which calls
     * _entries instead.
     */
    external fun entries(start: RoutePoint, finish: RoutePoint): List<CameraRouteEntry>

    val entries: List<CameraRouteEntry>
        get() = _entries()

    val first: CameraRouteEntry
        get() = _first()

    val last: CameraRouteEntry
        get() = _last()

    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    external fun findNearBackward(point: RoutePoint): CameraRouteEntry

    external fun findNearForward(point: RoutePoint): CameraRouteEntry

    private external fun _entries(): List<CameraRouteEntry>

    private external fun _first(): CameraRouteEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): CameraRouteEntry

    private external fun _size(): Long

    companion object
}
