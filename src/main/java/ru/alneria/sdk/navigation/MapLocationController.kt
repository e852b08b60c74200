/*
 * Exposes a native location controller through Kotlin properties. Each read or write calls the
 * matching external function, so values come from the native side on every access and nothing is
 * cached here.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.MyLocationController

public class MapLocationController internal constructor(handle: Long) : NativeObject(handle) {
    public companion object

    private external fun _mapToNorthOrientation(): Boolean

    private external fun _setMapToNorthOrientation(value: Boolean)

    private external fun _myLocationIndicatorController(): MyLocationController

    public var mapToNorthOrientation: Boolean
        get() = _mapToNorthOrientation()
        set(value) = _setMapToNorthOrientation(value)

    public val myLocationIndicatorController: MyLocationController
        get() = _myLocationIndicatorController()
}
