/*
 * Kotlin handle to a native zoom model built from a Map. The secondary constructor gets its handle
 * from _constructor, and the per-button calls go straight to native code.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class ZoomControlModel(handle: Long) : NativeObject(handle) {
    constructor(
        map: Map
    ) : this(
        _constructor(
            map
        )
    )

    external fun setPressed(button: ZoomControlButton, pressed: Boolean)

    external fun isEnabled(button: ZoomControlButton): StatefulChannel<Boolean>

    companion object {
        @JvmStatic
        private external fun _constructor(
            map: Map
        ): Long
    }
}
