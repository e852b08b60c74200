/*
 * Wraps a native object, known by its handle, and exposes the set of enabled sound categories as a
 * property. Each read and each write goes straight to native code.
 */
package ru.alneria.sdk.navigation

import java.util.EnumSet

import ru.alneria.sdk.NativeObject

/**
 * Настройки звуковых уведомлений
 */
public class SoundNotificationSettings internal constructor(handle: Long) : NativeObject(handle) {
    /** 
     * Категории включенных звуков
     */
    public var enabledSoundCategories: EnumSet<SoundCategory>
        get() = this._enabledSoundCategories()
        set(value) = this._setEnabledSoundCategories(value)

    private external fun _setEnabledSoundCategories(enabledSoundCategories: EnumSet<SoundCategory>)

    private external fun _enabledSoundCategories(): EnumSet<SoundCategory>

    public companion object;
}
