/*
 * Builds the navigation action that opens the address add/edit screen. A fresh argument Bundle is
 * built on every read of arguments, holding both flags, the optional address and a constant radius
 * of -1. Equality, hashing and toString cover the same values.
 */
package app.addresses

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Address
import com.quarovex.saas.directions.R
import java.io.Serializable

/**
 * `NavDirections` action to the address add/edit screen.
 * Passes the `isHome`/`isWork` flags and the nullable [Address] as destination
 * `arguments` (radius fixed at `-1`) under action id `R.id.action_to_add_edit_address`.
 */

class ActionToAddEditAddress(
    private val isHome: Boolean,
    private val isWork: Boolean,
    private val address: Address?,
) : NavDirections {
    override val actionId: Int = R.id.action_to_add_edit_address

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putBoolean("isHome", isHome)
        result.putBoolean("isWork", isWork)
        // The Address class decides this at run time: Parcelable is checked before Serializable,
        // and if Address is neither, the "address" key is omitted. A null address is stored as
        // null.
        if (Parcelable::class.java.isAssignableFrom(Address::class.java)) {
            result.putParcelable("address", address as? Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Address::class.java)) {
            result.putSerializable("address", address as? Serializable)
        }
        result.putInt("radius", -1)
        return result
    }

    /**
     * Two actions are equal when both flags and the addresses match; radius is never compared
     * because it is always -1.
     */
    override fun equals(other: Any?): Boolean {
        return if (other != null) (if (this === other) true else {
            if (other is ActionToAddEditAddress) {
                (if (this.isHome == other.isHome && this.isWork == other.isWork) (this.address == other.address) else false)
            } else false
        }) else false
    }

    /**
     * Booleans hash as 1231/1237, and the fixed radius adds a final -1. For example, isHome=true,
     * isWork=false and a null address give 31*(31*(31*1231+1237)+0)-1 = 37861477.
     */
    override fun hashCode(): Int = (31 * (31 * (31 * (if (this.isHome) 1231 else 1237) + if (this.isWork) 1231 else 1237)
        + (this.address?.hashCode() ?: 0)) - 1)

    override fun toString(): String =
        "ActionToAddEditAddress(isHome=$isHome, isWork=$isWork, address=$address, radius=-1)"
}
