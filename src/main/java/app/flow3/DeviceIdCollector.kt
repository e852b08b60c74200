/*
 * Suspends until DeviceIdCallback resumes the cancellable continuation passed with AppMetrica's
 * device-ID request, and returns that value.
 */
package app.flow3

import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.suspendCancellableCoroutine

class DeviceIdCollector {
    suspend fun collect(): Any? {
        return suspendCancellableCoroutine<String?> { continuation ->
            YandexMetrica.requestAppMetricaDeviceID(DeviceIdCallback(continuation))
        }
    }
}
