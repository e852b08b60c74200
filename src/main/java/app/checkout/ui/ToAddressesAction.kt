/*
 * Describes navigation to the addresses destination. It carries a possibly null address, a fixed
 * null radius and forStores set to true, and packs them into a new Bundle each time arguments is
 * read.
 */
package app.checkout.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Radius
import com.quarovex.saas.directions.R
import java.io.Serializable

class ToAddressesAction(
    val address: Address?
) : NavDirections {
    override val actionId: Int get() = R.id.action_to_addresses

    override val arguments: Bundle get() {
        val result = Bundle()
        // The type check runs on the declared class, not on the value, so a null address is still
        // stored under the chosen key; a class implementing neither interface throws.
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("address", address)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("address", address as Serializable?)
        } else {
            throw UnsupportedOperationException(Address::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(Radius::class.java)) {
            // radius is always stored as null, yet the type check still throws if Radius is
            // neither Parcelable nor Serializable.
            result.putParcelable("radius", null)
        } else if (Serializable::class.java.isAssignableFrom(Radius::class.java)) {
            result.putSerializable("radius", null as Serializable?)
        } else {
            throw UnsupportedOperationException(Radius::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("forStores", true)
        return result
    }

    override fun toString(): String =
        "ActionToAddresses(address=$address, radius=null, forStores=true)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToAddressesAction
        // Only address is compared because radius and forStores are the same for every instance.
        if (address != other.address) return false

        return true
    }

    /**
     * With a null address this is 31*(31*0+0)+1231 = 1231, since a null hash is 0 and true hashes
     * to 1231.
     */
    override fun hashCode(): Int =
        31 * (31 * address.hashCode() + null.hashCode()) + true.hashCode()
}
