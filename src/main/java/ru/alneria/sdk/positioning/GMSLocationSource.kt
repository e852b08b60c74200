/*
 * Streams fused location updates from Google Play services to a listener. Construction maps
 * DesiredAccuracy to a priority and interval and subscribes on the given looper, so callbacks run
 * on that thread. close removes the callback. Each result forwards every location as an array,
 * then stores the newest one as lastLocation.
 */
package ru.alneria.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

@SuppressLint("MissingPermission")
internal class GMSLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    listener: LocationChangeListener,
    looper: Looper
) : LocationService, AutoCloseable {

    override var lastLocation: android.location.Location? = null

    private val client = LocationServices.getFusedLocationProviderClient(context)

    private val callback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            // The listener gets the batch before lastLocation is updated.
            listener.onLocationChanged(result.locations.toTypedArray())
            lastLocation = result.lastLocation
        }
    }

    override fun close() {
        client.removeLocationUpdates(callback)
    }

    init {
        // MEDIUM shares the high-accuracy priority with HIGH and differs only in its interval.
        val priority = when (accuracy) {
            DesiredAccuracy.HIGH -> Priority.PRIORITY_HIGH_ACCURACY
            DesiredAccuracy.MEDIUM -> Priority.PRIORITY_HIGH_ACCURACY
            DesiredAccuracy.LOW -> Priority.PRIORITY_BALANCED_POWER_ACCURACY
        }
        // Intervals are in milliseconds: HIGH asks for up to ten updates a second, while LOW asks
        // for one every five seconds.
        val intervalMillis = when (accuracy) {
            DesiredAccuracy.HIGH -> 100L
            DesiredAccuracy.MEDIUM -> 1_000L
            DesiredAccuracy.LOW -> 5_000L
        }
        val request = LocationRequest.Builder(priority, intervalMillis)
            .build()
        client.requestLocationUpdates(request, callback, looper)
    }
}
