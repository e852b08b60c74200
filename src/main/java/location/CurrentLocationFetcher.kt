/*
 * Asks the GMS fused client for the last location, then hands the result to LocationRequestAction,
 * which may resume at once or request a fresh fix.
 */
package location

import android.location.Location
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.suspendCancellableCoroutine
import providers.LocationSourceFactory
import kotlin.coroutines.resumeWithException

class CurrentLocationFetcher(private val source: LocationSourceFactory, private val ignoreLastLocation: Boolean, private val highAccuracy: Boolean) {

    suspend fun fetch(): Location? = suspendCancellableCoroutine { cont ->
        val client = LocationServices.getFusedLocationProviderClient(source.context)
        val task = client.lastLocation
        val action = LocationRequestAction(ignoreLastLocation, cont, highAccuracy, source, client)
        task.addOnSuccessListener(ContextCompat.getMainExecutor(source.context)) { action(it) }
        // The isActive check skips resuming a continuation that was already cancelled or
        // completed.
        task.addOnFailureListener { if (cont.isActive) cont.resumeWithException(it) }
    }
}
