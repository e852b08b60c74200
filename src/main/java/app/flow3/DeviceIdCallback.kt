/*
 * Bridges AppMetrica's device ID listener to a suspended coroutine: a loaded ID resumes it with
 * that string, while any error resumes it with null instead of an exception.
 */
package app.flow3

import com.yandex.metrica.AppMetricaDeviceIDListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class DeviceIdCallback(private val continuation: CancellableContinuation<String?>) :
    AppMetricaDeviceIDListener {
    override fun onLoaded(str: String?) {
        continuation.resume(str)
    }

    override fun onError(reason: AppMetricaDeviceIDListener.Reason) {
        continuation.resume(null)
    }
}
