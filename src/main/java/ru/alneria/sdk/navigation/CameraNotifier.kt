/*
 * Wraps a native object built from a navigation model and exposes the current camera progress and
 * a channel of its changes.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class CameraNotifier(handle: Long) : NativeObject(handle) {
    public constructor(model: Model) : this(_constructor(model))

    private external fun _cameraProgress(): CameraProgressInfo?

    private external fun _cameraProgressChannel(): StatefulChannel<CameraProgressInfo?>

    /**
     * Each read calls into native code; nothing is cached on this side.
     */
    public val cameraProgress: CameraProgressInfo?
        get() = _cameraProgress()

    public val cameraProgressChannel: StatefulChannel<CameraProgressInfo?>
        get() = _cameraProgressChannel()

    public companion object {
        @JvmStatic
        private external fun _constructor(model: Model): Long
    }
}
