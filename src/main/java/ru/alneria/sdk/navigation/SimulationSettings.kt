/*
 * Wraps a native object, known by its handle, and exposes the simulation speed mode as a property
 * whose getter and setter each call into native code.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

/**
 * Настройки симуляции
 */
public class SimulationSettings internal constructor(handle: Long) : NativeObject(handle) {
    /** 
     * Режим скоростей симуляции
     */
    public var speedMode: SimulationSpeedMode
        get() = this._speedMode()
        set(value) = this._setSpeedMode(value)

    private external fun _setSpeedMode(speedMode: SimulationSpeedMode)

    private external fun _speedMode(): SimulationSpeedMode

    public companion object;
}
