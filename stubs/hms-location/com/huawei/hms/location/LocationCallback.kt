// Stand-in for Huawei location's update callback (not served).
package com.huawei.hms.location

abstract class LocationCallback {
    open fun onLocationResult(result: LocationResult) = Unit
}
