// Stand-in for Huawei location's entry point (not served).
package com.huawei.hms.location

import android.content.Context

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient()
}
