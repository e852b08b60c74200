// Stand-in for AppMetrica's AppMetricaDeviceIDListener (not served).
package com.yandex.metrica

interface AppMetricaDeviceIDListener {
    fun onLoaded(deviceId: String?)
    fun onError(reason: Reason)

    enum class Reason { UNKNOWN, NETWORK, INVALID_RESPONSE }
}
