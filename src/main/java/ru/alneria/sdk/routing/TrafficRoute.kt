/*
 * Native pairing of a route with its traffic data; each property read calls native code, and a
 * static factory restores one from a packed navigation state within a context.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.Context
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.navigation.PackedNavigationState

class TrafficRoute internal constructor(handle: Long) : NativeObject(handle) {

    val route: Route
        get() = this._route()

    private external fun _route(): Route

    val traffic: Traffic
        get() = this._traffic()

    private external fun _traffic(): Traffic

    companion object {
        @JvmStatic
        external fun fromNavigationState(state: PackedNavigationState, context: Context): TrafficRoute
    }
}
