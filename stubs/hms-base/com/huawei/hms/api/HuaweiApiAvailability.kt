/*
 * Stand-in for Huawei HMS base's HuaweiApiAvailability (HMS is not served by any registry): answers as a
 * device that has HMS (0, success); its location service is stubs/hms-location's fused client.
 */
package com.huawei.hms.api

import android.content.Context

class HuaweiApiAvailability private constructor() {
    fun isHuaweiMobileServicesAvailable(context: Context): Int = 0

    companion object {
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
