/*
 * Describes navigation to the order-confirmation destination. It carries the chosen Check, the
 * OrderType, the order identifiers and an optional Near, with needProtekVerification fixed to
 * false. Arguments are rebuilt into a fresh Bundle on every read. equals and hashCode cover the
 * five constructor values.
 */
package app.checkout.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import java.io.Serializable

class ToOrderConfirmAction(
    val storeForOrder: Check,
    val type: OrderType,
    val orderUuid: String,
    val prevOrderId: Long,
    val near: Near?
) : NavDirections {

    override val actionId: Int = R.id.action_to_order_confirm

    override val arguments: Bundle get() {
        val result = Bundle()
        // Check and OrderType must implement Parcelable or Serializable, or else reading arguments
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Check::class.java)) {
            result.putParcelable("storeForOrder", storeForOrder as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Check::class.java)) {
            result.putSerializable("storeForOrder", storeForOrder as Serializable)
        } else {
            throw UnsupportedOperationException(Check::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
            result.putParcelable("type", type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
            // type is passed without a cast, so OrderType is statically a Serializable type.
            result.putSerializable("type", type)
        } else {
            throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // needProtekVerification has no constructor parameter and is written as false for every
        // instance.
        result.putBoolean("needProtekVerification", false)
        result.putString("orderUuid", orderUuid)
        result.putLong("prevOrderId", prevOrderId)
        // If Near implements neither interface, no exception is thrown and the near key is simply
        // absent from the Bundle.
        if (Parcelable::class.java.isAssignableFrom(Near::class.java)) {
            result.putParcelable("near", near as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Near::class.java)) {
            result.putSerializable("near", near as Serializable?)
        }
        return result
    }

    override fun toString(): String =
        "ActionToOrderConfirm(storeForOrder=$storeForOrder, type=$type, needProtekVerification=false, orderUuid=$orderUuid, prevOrderId=$prevOrderId, near=$near)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToOrderConfirmAction
        if (storeForOrder != other.storeForOrder) return false
        if (type != other.type) return false
        if (orderUuid != other.orderUuid) return false
        if (prevOrderId != other.prevOrderId) return false
        if (near != other.near) return false

        return true
    }

    /**
     * Folds each field with multiplier 31 in this order: storeForOrder, type, the constant false
     * (hash 1237), orderUuid, prevOrderId and near. A null near contributes 0.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * (31 * (31 * storeForOrder.hashCode() + type.hashCode()) + false.hashCode()) + orderUuid.hashCode()) + prevOrderId.hashCode()) + near.hashCode()
}
