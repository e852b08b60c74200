/*
 * Holds the navigation arguments of the multi-order confirmation screen and rebuilds them from a
 * Bundle. multiCheck and orderUuid are required and must be non-null, while prevOrderId defaults
 * to -1 and location to null when their keys are absent. fromBundle checks each key before reading
 * it and throws IllegalArgumentException when a required value is missing or null.
 */
package multiorder.confirm

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.MultiCheck
import java.io.Serializable

data class MultiOrderConfirmArgs(
    val multiCheck: MultiCheck,
    val orderUuid: String,
    val prevOrderId: Long = -1,
    val location: Location? = null
) : NavArgs{
    override fun toString(): String =
        "MultiOrderConfirmFragmentArgs(multiCheck=$multiCheck, orderUuid=$orderUuid, prevOrderId=$prevOrderId, location=$location)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MultiOrderConfirmArgs {
            // Set before any read so the bundle can unmarshal the MultiCheck and Location objects
            // with this class's loader.
            bundle.setClassLoader(MultiOrderConfirmArgs::class.java.classLoader)
            if (!bundle.containsKey("multiCheck")) {
                throw IllegalArgumentException("Required argument \"multiCheck\" is missing and does not have an android:defaultValue")
            }
            // Throws UnsupportedOperationException only if MultiCheck implements neither
            // Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(MultiCheck::class.java) &&
                !Serializable::class.java.isAssignableFrom(MultiCheck::class.java)) {
                throw UnsupportedOperationException(MultiCheck::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null still fails here, separately from the
            // missing-key check above.
            val multiCheck = bundle["multiCheck"] as MultiCheck? ?: throw IllegalArgumentException("Argument \"multiCheck\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("orderUuid")) {
                throw IllegalArgumentException("Required argument \"orderUuid\" is missing and does not have an android:defaultValue")
            }
            val orderUuid = bundle.getString("orderUuid") ?: throw IllegalArgumentException("Argument \"orderUuid\" is marked as non-null but was passed a null value.")
            // A missing key yields -1; a present key is read with getLong, so a stored 42 gives
            // 42.
            val prevOrderId = if (bundle.containsKey("prevOrderId")) bundle.getLong("prevOrderId") else -1L
            // Location goes through the same type check as multiCheck, but a present null value is
            // accepted and stays null.
            val location = if (bundle.containsKey("location")) {
                if (!Parcelable::class.java.isAssignableFrom(Location::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Location::class.java)) {
                    throw UnsupportedOperationException(Location::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle["location"] as Location?
            } else {
                null
            }
            return MultiOrderConfirmArgs(multiCheck, orderUuid, prevOrderId, location)
        }
    }
}
