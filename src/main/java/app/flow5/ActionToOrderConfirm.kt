/*
 * Navigation action that carries the chosen Check, the order type, the needProtekVerification
 * flag, the order UUID, the previous order id and an optional Near value. Its arguments getter
 * packs these into a new Bundle under fixed keys and picks putParcelable or putSerializable by
 * checking each class at run time. equals, hashCode and toString all cover the same six fields, so
 * two actions built from equal values compare equal.
 */
package app.flow5

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import java.io.Serializable

class ActionToOrderConfirm(
    val storeForOrder: Check,
    val type: OrderType,
    val needProtekVerification: Boolean,
    val orderUuid: String,
    val prevOrderId: Long,
    val near: Near?
) : NavDirections {

    /**
     * Resource id through which navigation finds this action in the graph.
     */
    override val actionId: Int = R.id.action_to_order_confirm

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // storeForOrder is mandatory: if Check implements neither Parcelable nor Serializable,
            // reading arguments throws rather than leaving the key out.
            if (Parcelable::class.java.isAssignableFrom(Check::class.java)) {
                result.putParcelable("storeForOrder", this.storeForOrder as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Check::class.java)) {
                result.putSerializable("storeForOrder", this.storeForOrder as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Check::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Same rule for OrderType; an enum class is Serializable, so an enum type passes
            // through the second branch.
            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(
                    OrderType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            result.putBoolean("needProtekVerification", this.needProtekVerification)
            result.putString("orderUuid", this.orderUuid)
            result.putLong("prevOrderId", this.prevOrderId)
            // near may be null, which the nullable casts allow; if Near fits neither interface the
            // key is simply omitted, with no exception as there is for the two required fields.
            if (Parcelable::class.java.isAssignableFrom(Near::class.java)) {
                result.putParcelable("near", this.near as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Near::class.java)) {
                result.putSerializable("near", this.near as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToOrderConfirm) return false
        if (storeForOrder != other.storeForOrder) return false
        if (type != other.type) return false
        if (needProtekVerification != other.needProtekVerification) return false
        if (orderUuid != other.orderUuid) return false
        if (prevOrderId != other.prevOrderId) return false
        if (near != other.near) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and uses 0 for a null near, so it
     * stays consistent with equals.
     */
    override fun hashCode(): Int {
        var hash = storeForOrder.hashCode()
        hash = 31 * hash + type.hashCode()
        hash = 31 * hash + needProtekVerification.hashCode()
        hash = 31 * hash + orderUuid.hashCode()
        hash = 31 * hash + prevOrderId.hashCode()
        hash = 31 * hash + (near?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "ActionToOrderConfirm(storeForOrder=$storeForOrder, type=$type, needProtekVerification=$needProtekVerification, " +
                "orderUuid=$orderUuid, prevOrderId=$prevOrderId, near=$near)"
    }
}
