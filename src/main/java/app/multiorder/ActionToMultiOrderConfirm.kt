/*
 * Describes the navigation action to the multi-order confirmation screen. It carries the chosen
 * MultiCheck, the order's UUID and a previous order id, and writes them into a new Bundle under
 * their own names each time the navigation library reads arguments. equals, hashCode and toString
 * cover the three constructor values, so two actions built with equal values compare equal.
 */
package app.multiorder

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.directions.R
import java.io.Serializable

public class ActionToMultiOrderConfirm(
    public val multiCheck: MultiCheck,
    public val orderUuid: String,
    public val prevOrderId: Long = (-1).toLong()
) : NavDirections {
    override public val actionId: Int = R.id.action_to_multi_order_confirm

    override public val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the class, not the instance, so the same branch is taken on
            // every read; a MultiCheck that is neither Parcelable nor Serializable makes every
            // read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(MultiCheck::class.java)) {
                result.putParcelable("multiCheck", this.multiCheck as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(MultiCheck::class.java)) {
                result.putSerializable("multiCheck", this.multiCheck as Serializable)
            } else {
                throw
                    UnsupportedOperationException(MultiCheck::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putString("orderUuid", this.orderUuid)
            result.putLong("prevOrderId", this.prevOrderId)
            // "location" is always stored as null; Location's type only decides which put method
            // stores the null.
            if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                result.putParcelable("location", null as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                result.putSerializable("location", null as Serializable?)
            }
            return result
        }

    override public fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ActionToMultiOrderConfirm

        if (multiCheck != other.multiCheck) return false
        if (orderUuid != other.orderUuid) return false
        if (prevOrderId != other.prevOrderId) return false

        return true
    }

    override public fun hashCode(): Int {
        // Each field is folded in as 31 * previous + hash. For example, hashes 1, 2 and 3 give ((1
        // * 31 + 2) * 31 + 3) = 1026 before the last step.
        var result = multiCheck.hashCode()
        result = 31 * result + orderUuid.hashCode()
        result = 31 * result + prevOrderId.hashCode()
        // The location is always null and adds nothing but the factor.
        result = 31 * result
        return result
    }

    override public fun toString(): String {
        return "ActionToMultiOrderConfirm(" +
                "multiCheck=$multiCheck, " +
                "orderUuid=$orderUuid, " +
                "prevOrderId=$prevOrderId, " +
                "location=null)"
    }
}
