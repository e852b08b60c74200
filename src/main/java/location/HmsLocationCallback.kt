/*
 * Delivers the first HMS location result to a continuation and stops further updates.
 */
package location

import android.location.Location
import com.huawei.hms.location.FusedLocationProviderClient
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class HmsLocationCallback(private val client: FusedLocationProviderClient, private val continuation: CancellableContinuation<Location?>) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        // Unregistering first prevents a second resume. getLastLocation may return null.
        client.removeLocationUpdates(this)
        continuation.resume(result.getLastLocation())
    }
}
