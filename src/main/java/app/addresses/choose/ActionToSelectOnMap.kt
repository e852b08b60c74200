/*
 * Packs a radius, an optional location and two resource ids into the arguments bundle for the
 * select-on-map destination, which the address dialog opens when a near-point address is clicked.
 */
package app.addresses.choose

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R
import java.io.Serializable

data class ActionToSelectOnMap(
    val radius: Int,
    val location: Location?,
    val titleResId: Int,
    val placemarkResId: Int,
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_select_on_map

    override val arguments: Bundle get() {
        val __result = Bundle()
        // Location is stored through putParcelable when it implements Parcelable, and a null
        // location is stored as a null value under the same key.
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
            __result.putParcelable("location", this.location)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
            __result.putSerializable("location", this.location as Serializable?)
        }
        __result.putInt("radius", this.radius)
        __result.putInt("titleResId", this.titleResId)
        __result.putInt("placemarkResId", this.placemarkResId)
        return __result
    }
}
