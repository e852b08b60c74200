/*
 * Holds the stores map screen's arguments, the order UUID and a previous order id, and rebuilds
 * them from a Bundle. The keys are the same ones ActionToMultiOrderConfirm writes. equals and
 * hashCode compare both values.
 */
package app.multiorder

import android.os.Bundle
import androidx.navigation.NavArgs

class MapFragmentArgs(
    public val orderUuid: String,
    public val prevOrderId: Long = (-1).toLong()
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as MapFragmentArgs

        if (orderUuid != other.orderUuid) return false
        if (prevOrderId != other.prevOrderId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderUuid.hashCode()
        result = 31 * result + prevOrderId.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoresForMultiOrderMapFragmentArgs(" +
                "orderUuid=$orderUuid, " +
                "prevOrderId=$prevOrderId)"
    }

    public companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // The class loader is set before any read, so the Bundle can unparcel app classes it
            // may hold.
            bundle.setClassLoader(MapFragmentArgs::class.java.classLoader)
            val __orderUuid : String?
            if (bundle.containsKey("orderUuid")) {
                __orderUuid = bundle.getString("orderUuid")
                // A key that is present but holds null is rejected just like a missing key, only
                // with a different message.
                if (__orderUuid == null) {
                    throw IllegalArgumentException("Argument \"orderUuid\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"orderUuid\" is missing and does not have an android:defaultValue")
            }
            val __prevOrderId : Long
            if (bundle.containsKey("prevOrderId")) {
                __prevOrderId = bundle.getLong("prevOrderId")
            } else {
                // A bundle holding only orderUuid = "a" yields MapFragmentArgs("a", -1).
                __prevOrderId = (-1).toLong()
            }
            return MapFragmentArgs(__orderUuid, __prevOrderId)
        }
    }
}
