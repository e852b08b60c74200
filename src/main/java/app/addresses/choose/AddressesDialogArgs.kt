/*
 * Reads the addresses dialog's arguments out of a Bundle into a typed holder. fromBundle requires
 * the address key to be present, though its value may be null. forStores falls back to false and
 * radius falls back to null when their keys are absent. Address and Radius must be Parcelable or
 * Serializable, otherwise reading them throws UnsupportedOperationException.
 */
package app.addresses.choose

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Radius
import java.io.Serializable

data class AddressesDialogArgs (
    val address: Address?,
    val radius: Radius?,
    val forStores: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressesDialogArgs {
            // The class loader is set before any value is read so that Parcelable app classes such
            // as Address can be unmarshalled from the bundle.
            bundle.setClassLoader(AddressesDialogArgs::class.java.getClassLoader())
            val __address: Address?
            if (!bundle.containsKey("address")) {
                throw IllegalArgumentException("Required argument \"address\" is missing and does not have an android:defaultValue")
            } else {
                if (Parcelable::class.java.isAssignableFrom(Address::class.java) || Serializable::class.java.isAssignableFrom(Address::class.java)) {
                    __address = bundle.get("address") as Address?
                } else {
                    throw UnsupportedOperationException(Address::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            val __forStores: Boolean
            // For example, a bundle holding only address=null yields AddressesDialogArgs(null,
            // null, false), while a bundle with no address key throws IllegalArgumentException
            // even if the other keys are present.
            __forStores = if (bundle.containsKey("forStores")) {
                bundle.getBoolean("forStores")
            } else {
                false
            }
            val __radius: Radius?
            __radius = if (bundle.containsKey("radius")) {
                if (Parcelable::class.java.isAssignableFrom(Radius::class.java) || Serializable::class.java.isAssignableFrom(Radius::class.java)) {
                    bundle.get("radius") as Radius?
                } else {
                    throw UnsupportedOperationException(Radius::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                null
            }
            return AddressesDialogArgs(__address, __radius, __forStores)
        }
    }
}
