/*
 * Holds the select-on-map screen's navigation arguments and rebuilds them from a Bundle. The
 * radius is required, the location may be absent or null, and the title and placemark resources
 * fall back to defaults.
 */
package app.ui.selectonmap

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.saas.directions.R
import java.io.Serializable

data class SelectOnMapFragmentArgs(
    val radius: Int, val location: Location?, val titleResId: Int, val placemarkResId: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectOnMapFragmentArgs {
            val location: Location?
            bundle.setClassLoader(SelectOnMapFragmentArgs::class.java.classLoader)
            if (bundle.containsKey("location")) {
                if (!Parcelable::class.java.isAssignableFrom(Location::class.java)
                    && !Serializable::class.java.isAssignableFrom(Location::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null gives a null location, the same as a
                // missing key.
                location = bundle["location"] as Location?
            } else {
                location = null
            }
            // A missing radius throws IllegalArgumentException. The key is checked first because
            // getInt would otherwise quietly return 0.
            if (!bundle.containsKey("radius")) {
                throw IllegalArgumentException("Required argument \"radius\" is missing and does not have an android:defaultValue")
            } else {
                val radius = bundle.getInt("radius")
                // An absent optional int falls back to a resource id.
                val titleResId = if (bundle.containsKey("titleResId")) {
                    bundle.getInt("titleResId")
                } else {
                    R.string.label_addresses_show_on_map
                }
                val placemarkResId = if (bundle.containsKey("placemarkResId")) {
                    bundle.getInt("placemarkResId")
                } else {
                    R.drawable.ic_placemark
                }
                return SelectOnMapFragmentArgs(radius, location, titleResId, placemarkResId)
            }
        }
    }
}
