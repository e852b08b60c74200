// Stand-in for Huawei location's fused client (com.huawei.hms:location is not served; HMS is a device
// service): on this build there is no HMS location service, so the last location fails and no update
// comes.
package com.huawei.hms.location

import android.os.Looper
import hmstaskimpl.ListenableTask

class FusedLocationProviderClient internal constructor() {
    fun getLastLocation(): ListenableTask<android.location.Location> =
        ListenableTask(null, IllegalStateException("HMS location is not available"))

    fun requestLocationUpdates(request: LocationRequest, callback: LocationCallback, looper: Looper) = Unit

    fun removeLocationUpdates(callback: LocationCallback) = Unit
}
