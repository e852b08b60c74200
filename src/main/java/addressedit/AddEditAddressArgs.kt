/*
 * Carries the add/edit address screen's navigation arguments: two flags, an optional Address and a
 * radius. fromBundle reads each key only if it is present and otherwise keeps a default, and the
 * class gives value equality over all four fields.
 */
package addressedit

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.CommonUtils
import com.quarovex.data.valueobject.Address
import java.io.Serializable

class AddEditAddressArgs(isHome: Boolean, isWork: Boolean, address: Address?, radius: Int) : NavArgs {
    @JvmField
    val isHome: Boolean

    @JvmField
    val isWork: Boolean

    @JvmField
    val address: Address?

    @JvmField
    val radius: Int

    init {
        this.isHome = isHome
        this.isWork = isWork
        this.address = address
        this.radius = radius
    }

    /**
     * Fields are compared in declaration order, with the address compared by its own equals. Two
     * instances with null addresses and the same other fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is AddEditAddressArgs) {
            val that: AddEditAddressArgs = other
            return if (isHome != that.isHome) {
                false
            } else if (isWork != that.isWork) {
                false
            } else {
                if (address != that.address) {
                    false
                } else {
                    radius == that.radius
                }
            }
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        // 1231 and 1237 match Java's Boolean.hashCode. For example, isHome=true, isWork=false,
        // address=null, radius=5 gives 1231, then 1231*31+1237=39398, then 39398*31+0=1221338,
        // then 1221338*31+5=37861483.
        var result: Int = if (isHome) 1231 else 1237
        result = 31 * result + (if (isWork) 1231 else 1237)
        result = 31 * result + (if (address != null) this.address.hashCode() else 0)
        result = 31 * result + radius
        return result
    }

    override fun toString(): String {
        return (("AddEditAddressFragmentArgs(isHome="
                + isHome) + ", isWork=" + isWork) + ", address=" + this.address + ", radius=" + radius + ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddEditAddressArgs {
            var isHome = false
            var isWork = false
            var address: Address? = null
            // Defaults for absent keys are false, false, null and -1. A bundle with only
            // "radius"=200 therefore yields isHome=false, isWork=false, address=null and
            // radius=200.
            var radius = -1
            if (bundle.containsKey("isHome")) {
                isHome = bundle.getBoolean("isHome")
            }
            if (bundle.containsKey("isWork")) {
                isWork = bundle.getBoolean("isWork")
            }
            if (bundle.containsKey("address")) {
                // The check is made on the Address class, not on the stored value, so it gives the
                // same answer for every bundle. A stored null is cast to null without error.
                if (Parcelable::class.java.isAssignableFrom(Address::class.java) || java.io.Serializable::class.java.isAssignableFrom(
                        Address::class.java
                    )
                ) {
                    address = bundle.get("address") as Address?
                } else {
                    throw UnsupportedOperationException(Address::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            if (bundle.containsKey("radius")) {
                radius = bundle.getInt("radius")
            }
            return AddEditAddressArgs(isHome, isWork, address, radius)
        }
    }
}
