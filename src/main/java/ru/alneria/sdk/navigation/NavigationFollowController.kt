package ru.alneria.sdk.navigation

import androidx.annotation.Keep
import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.CameraBehaviour

/**
 * Map follow controller.
 */
@Keep
public class NavigationFollowController public constructor(
    nativeHandle: Long
): NativeObject(nativeHandle) {
    /**
     * Both properties go to native code on every get and set. Nothing is stored on the Kotlin
     * side, so a read returns whatever native code reports.
     */
    private external fun _cameraBehaviour(): CameraBehaviour
    private external fun _setCameraBehaviour(value: CameraBehaviour)
    private external fun _followReturnDelay(): Duration
    private external fun _setFollowReturnDelay(value: Duration)

    /**
     * Camera behaviour.
     */
    public var cameraBehaviour: CameraBehaviour
        get() = _cameraBehaviour()
        set(value) = _setCameraBehaviour(value)
    /**
     * Set/Get follow return delay.
     */
    public var followReturnDelay: Duration
        get() = _followReturnDelay()
        set(value) = _setFollowReturnDelay(value)
    /**
     * Enable or disable following.
     *
     * @param follow `true` to enable, `false` to disable.
     */
    public external fun setFollow(follow: Boolean)

    internal companion object
}
