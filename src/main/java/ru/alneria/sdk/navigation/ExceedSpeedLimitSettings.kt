/*
 * Exposes speed-limit warning settings held by a native object. Each property read or write calls
 * its own external native function, so nothing is kept on the Kotlin side and every read returns
 * the native value at that moment.
 */
package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject

class ExceedSpeedLimitSettings(
    nativeHandler: Long,
) : NativeObject(nativeHandler) {
    /**
     *  Допустимое превышение скорости
     */
    var allowableSpeedExcess: Float
        get() {
            return _allowableSpeedExcess()
        }
        set(value) {
            _setAllowableSpeedExcess(value)
        }
    /**
     * Признак уведомления о превышении скорости
     */
    var exceedSpeedNotificationEnabled: Boolean
        get() {
            return _exceedSpeedNotificationEnabled()
        }
        set(value) {
            _setExceedSpeedNotificationEnabled(value)
        }

    // region Native Methods

    private external fun _allowableSpeedExcess(): Float
    private external fun _exceedSpeedNotificationEnabled(): Boolean
    private external fun _setAllowableSpeedExcess(value: Float)
    private external fun _setExceedSpeedNotificationEnabled(value: Boolean)

    // endregion
    companion object {}
}
