// Stand-in for Huawei location's fused client (com.huawei.hms:location is not served; HMS is a device
// service): the last location is the device's, Android's last known location (the newest of LocationManager's
// enabled providers), and the task fails when the device has none; no update comes.
package com.huawei.hms.location

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import hmstaskimpl.ListenableTask

class FusedLocationProviderClient internal constructor(private val context: Context) {
    @Suppress("MissingPermission")
    fun getLastLocation(): ListenableTask<android.location.Location> {
        val manager = context.getSystemService(LocationManager::class.java)
        val location = manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            ?: return ListenableTask(null, IllegalStateException("The device has no location"))
        return ListenableTask(location, null)
    }

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) = Unit

    fun removeLocationUpdates(callback: LocationCallback) = Unit
}
