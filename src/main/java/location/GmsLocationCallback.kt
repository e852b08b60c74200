/*
 * Delivers the first GMS location result to a continuation and stops further updates.
 */
package location

import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class GmsLocationCallback(private val client: FusedLocationProviderClient, private val continuation: CancellableContinuation<Location?>) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // Removing itself first keeps later results from resuming the continuation a second time.
        // lastLocation may be null.
        client.removeLocationUpdates(this)
        continuation.resume(result.lastLocation)
    }
}
