/*
 * Exposes mute and volume as properties whose getters and setters each call a private native
 * function on this object, so no value is kept on the Kotlin side.
 */
package ru.alneria.sdk.sound

import ru.alneria.sdk.NativeObject

class AudioDriverSettings internal constructor(nativeId: Long) : NativeObject(nativeId) {
    var mute: Boolean
        get() = _mute()
        set(value) = _setMute(value)

    var volume: Int
        get() = _volume()
        set(value) = _setVolume(value)

    private external fun _mute(): Boolean
    private external fun _setMute(value: Boolean)
    private external fun _setVolume(value: Int)
    private external fun _volume(): Int

    companion object
}
