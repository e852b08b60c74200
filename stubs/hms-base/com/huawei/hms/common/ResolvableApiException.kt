/*
 * Stand-in for Huawei HMS base's ResolvableApiException (HMS is not served by any registry): a
 * location error that carries the intent of the system dialog that can resolve it. The app only
 * checks for the type and reads the resolution.
 */
package com.huawei.hms.common

import android.app.PendingIntent

open class ResolvableApiException(val resolution: PendingIntent?) : Exception()
