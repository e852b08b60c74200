/*
 * Exposes four sets of route map display flags, split into on-route and free-roam modes, each with
 * an ordinary and a permanent variant. Every property reads and writes straight through a private
 * native function on the object behind the handle, so nothing is cached in Kotlin and each read
 * queries the native side again.
 */
package ru.alneria.sdk.navigation

import java.util.EnumSet

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.RouteMapObjectDisplayFlag
import ru.alneria.sdk.map.RouteMapObjectPermanentDisplayFlag

class RouteMapSettings internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * Flags applied while on a route; each assignment hands the whole set to the native setter.
     */
    var onRouteDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = _onRouteDisplayFlags()
        set(value) {
            _setOnRouteDisplayFlags(value)
        }

    var onRoutePermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = _onRoutePermanentDisplayFlags()
        set(value) {
            _setOnRoutePermanentDisplayFlags(value)
        }

    /**
     * Same flag type as the on-route set, but for free-roam mode.
     */
    var freeRoamDisplayFlags: EnumSet<RouteMapObjectDisplayFlag>
        get() = _freeRoamDisplayFlags()
        set(value) {
            _setFreeRoamDisplayFlags(value)
        }

    var freeRoamPermanentDisplayFlags: EnumSet<RouteMapObjectPermanentDisplayFlag>
        get() = _freeRoamPermanentDisplayFlags()
        set(value) {
            _setFreeRoamPermanentDisplayFlags(value)
        }

    /**
     * Native accessors backing the properties above, one getter and one setter per property.
     */
    private external fun _onRouteDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>
    private external fun _setOnRouteDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>)
    private external fun _onRoutePermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
    private external fun _setOnRoutePermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>)
    private external fun _freeRoamDisplayFlags(): EnumSet<RouteMapObjectDisplayFlag>
    private external fun _setFreeRoamDisplayFlags(value: EnumSet<RouteMapObjectDisplayFlag>)
    private external fun _freeRoamPermanentDisplayFlags(): EnumSet<RouteMapObjectPermanentDisplayFlag>
    private external fun _setFreeRoamPermanentDisplayFlags(value: EnumSet<RouteMapObjectPermanentDisplayFlag>)

    companion object
}
