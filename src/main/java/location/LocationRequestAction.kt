package location

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import kotlinx.coroutines.CancellableContinuation
import providers.LocationSourceFactory
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LocationRequestAction(private val ignoreLastLocation: Boolean, private val continuation: CancellableContinuation<Location?>, private val highAccuracy: Boolean, private val source: LocationSourceFactory, private val fusedClient: FusedLocationProviderClient) : (Location?) -> Unit {

    override fun invoke(location: Location?) {
        val cont = continuation
        // A non-null last location is used unless the caller asked to ignore it. Otherwise a fresh
        // request is built below.
        if (!ignoreLastLocation && location != null) {
            cont.resume(location)
            return
        }
        // No usable last location: check the settings, then ask for a single fresh update.
        // highAccuracy selects priority 100, otherwise 102; one update, 5 s interval, no batching.
        val priority = if (highAccuracy) Priority.PRIORITY_HIGH_ACCURACY else Priority.PRIORITY_BALANCED_POWER_ACCURACY
        val request = LocationRequest.Builder(priority, 5000L)
            .setMinUpdateIntervalMillis(0L)
            .setMaxUpdateDelayMillis(0L)
            .setMaxUpdates(1)
            .build()
        val requestList = LocationSettingsRequest.Builder().addLocationRequest(request).build()

        // The request goes through a settings check first, not straight to the fused client; a
        // failed check (such as a resolvable settings error) reaches the caller.
        val task = LocationServices.getSettingsClient(source.context).checkLocationSettings(requestList)
        task.addOnSuccessListener {
            val callback = GmsLocationCallback(fusedClient, cont)
            fusedClient.requestLocationUpdates(request, callback, Looper.getMainLooper())
            cont.invokeOnCancellation { fusedClient.removeLocationUpdates(callback) }
        }
        task.addOnFailureListener { if (cont.isActive) cont.resumeWithException(it) }
    }
}
