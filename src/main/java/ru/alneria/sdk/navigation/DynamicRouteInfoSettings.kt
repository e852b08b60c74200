package ru.alneria.sdk.navigation

import ru.alneria.sdk.Duration
import ru.alneria.sdk.NativeObject

/**
 * Each property read and write calls native code; nothing is cached on the Kotlin side.
 */
class DynamicRouteInfoSettings(
    nativeHandler: Long,
) : NativeObject(nativeHandler) {
    /**
     * Период обновления информации о дорожных событиях и трафике
     */
    var updatePeriod: Duration
        get() {
            return _updatePeriod()
        }
        set(value) {
            _setUpdatePeriod(value)
        }

    // region Native Methods

    private external fun _updatePeriod(): Duration
    private external fun _setUpdatePeriod(value: Duration)

    // endregion
    companion object {}
}
