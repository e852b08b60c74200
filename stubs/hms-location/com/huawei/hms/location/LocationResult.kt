// Stand-in for Huawei location's result (not served): the locations of one update.
package com.huawei.hms.location

import android.location.Location

class LocationResult(private val locations: List<Location>) {
    fun getLastLocation(): Location? = locations.lastOrNull()
}
