/*
 * Wraps a native object that reports whether the device is indoors, either as a channel of the
 * value and its changes or as a one-time read.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class IndoorDetector internal constructor(handle: Long) : NativeObject(handle) {
    public companion object

    public fun getIndoorChannel(): StatefulChannel<Boolean> = _indoorChannel()
    public fun getIndoor(): Boolean = _indoor()

    private external fun _indoorChannel(): StatefulChannel<Boolean>
    private external fun _indoor(): Boolean
}
