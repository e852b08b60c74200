/*
 * Completes a location request in two steps. When the last-location task succeeds, its result
 * resumes the waiting coroutine, unless that result is null or must be ignored. Otherwise a
 * single-update request starts, and an HmsLocationCallback, given the same client and
 * continuation, carries the fresh location back.
 */
package location

import android.location.Location
import android.os.Looper
import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationRequest
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** The HMS side of LocationRequestAction: the last location when usable, else one fresh update. */
class HmsLocationRequestAction(
    private val ignoreLastLocation: Boolean,
    private val continuation: CancellableContinuation<Location?>,
    private val highAccuracy: Boolean,
    private val source: ContextLocationProvider,
    private val client: FusedLocationProviderClient,
) : OnSuccessListener<Location?> {
    override fun onSuccess(result: Location?) {
        if (!ignoreLastLocation && result != null) {
            continuation.resume(result)
            return
        }
        // highAccuracy selects priority 100, otherwise 102; one update.
        val request = LocationRequest().apply {
            priority = if (highAccuracy) 100 else 102
            numUpdates = 1
        }
        val callback = HmsLocationCallback(client, continuation)
        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
        // Cancelling the coroutine removes the callback, so the pending update stops with the
        // caller.
        continuation.invokeOnCancellation { client.removeLocationUpdates(callback) }
    }
}
