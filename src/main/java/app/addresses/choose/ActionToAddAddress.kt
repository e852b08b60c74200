/*
 * Builds the navigation request for the add-address destination, carrying only a radius. Its
 * arguments bundle always sends isHome and isWork as false and address as null, and radius is the
 * one value the caller supplies.
 */
package app.addresses.choose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import java.io.Serializable

data class ActionToAddAddress(
    val radius: Int,
) : NavDirections {
    override val actionId: Int get() = R.id.actionToAddAddress

    override val arguments: Bundle get() {
        val __result = Bundle()
        __result.putBoolean("isHome", false)
        __result.putBoolean("isWork", false)
        // The null address is stored with whichever Bundle method matches the type of Address, so
        // the receiving side can read the key with the matching getter.
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            __result.putParcelable("address", null)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            __result.putSerializable("address", null as Serializable?)
        }
        __result.putInt("radius", radius)
        return __result
    }

    // 1227104 is the combined hash of the fixed isHome, isWork and address values
    override fun hashCode(): Int = 1227104 * 31 + radius

    override fun toString(): String =
        "ActionToAddAddress(isHome=false, isWork=false, address=null, radius=" + radius + ")"
}
