/*
 * Requests updates from the system LocationManager at the chosen accuracy. Each fix goes to the
 * listener as a one-element array and is kept as lastLocation. Updates start in init on the given
 * looper and stop when close is called.
 */
package ru.alneria.sdk.positioning

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/** Местоположение от системного LocationManager, когда сервисов Google нет или они запрещены */
@SuppressLint("MissingPermission")
internal class SystemLocationSource(
    accuracy: DesiredAccuracy,
    context: Context,
    listener: LocationChangeListener,
    looper: Looper
) : LocationService, AutoCloseable {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override var lastLocation: android.location.Location? = null

    private val locationListener = LocationListener { location ->
        listener.onLocationChanged(arrayOf(location))
        // Set after the listener is called, so during the call lastLocation still holds the
        // previous fix.
        lastLocation = location
    }

    init {
        // The same intervals as GMSLocationSource; LOW settles for the network provider.
        val intervalMillis = when (accuracy) {
            // HIGH asks for a fix every 100 ms, MEDIUM every second and LOW every 5 s. The minimum
            // distance is 0, so only time limits updates.
            DesiredAccuracy.HIGH -> 100L
            DesiredAccuracy.MEDIUM -> 1_000L
            DesiredAccuracy.LOW -> 5_000L
        }
        // GPS is used only when accuracy is not LOW and GPS is enabled. For example, HIGH with GPS
        // off falls back to the network provider.
        val provider = if (accuracy != DesiredAccuracy.LOW && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else {
            LocationManager.NETWORK_PROVIDER
        }
        // Seeded from the provider's cached fix, which may be null, before any update arrives.
        lastLocation = manager.getLastKnownLocation(provider)
        // Callbacks run on the thread of the given looper.
        manager.requestLocationUpdates(provider, intervalMillis, 0f, locationListener, looper)
    }

    override fun close() {
        manager.removeUpdates(locationListener)
    }
}
