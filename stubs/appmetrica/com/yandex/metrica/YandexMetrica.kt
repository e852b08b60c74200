// Stand-in for AppMetrica's YandexMetrica (com.yandex.android:mobmetricalib, not served): an
// analytics service, so a plain stand-in that sends nothing. Only the members the app calls.
package com.yandex.metrica

import android.content.Context
import java.util.UUID

object YandexMetrica {
    private var deviceId: String? = null

    @JvmStatic
    fun activate(context: Context, config: YandexMetricaConfig) {
        if (deviceId == null) deviceId = UUID.randomUUID().toString()
    }

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporter = object : IReporter {}

    @JvmStatic
    fun reportEvent(name: String, attributes: Map<String, Any?>?) = Unit

    /** Answers the id made at activation, or an error when the service was never activated. */
    @JvmStatic
    fun requestAppMetricaDeviceID(listener: AppMetricaDeviceIDListener) {
        val id = deviceId
        if (id != null) listener.onLoaded(id) else listener.onError(AppMetricaDeviceIDListener.Reason.UNKNOWN)
    }
}
