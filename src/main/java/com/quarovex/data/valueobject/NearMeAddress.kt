/*
 * Builds an Address from a device Location plus constant values; equality needs the exact same
 * class and id, ignoring location.
 */
package com.quarovex.data.valueobject

import android.location.Location

class NearMeAddress(location: Location) : Address(
    -2L, "", "", location.latitude, location.longitude,
    false, false, null
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (NearMeAddress::class.java != other?.javaClass) return false

        other as Address

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the 64-bit id into an Int the way Long.hashCode does.
        return (id xor (id ushr 32)).toInt()
    }
}
