/*
 * Navigation directions to the order-confirm destination, carrying the chosen check, order type,
 * order uuid, previous order id and an optional Near. `arguments` packs these into a Bundle under
 * fixed keys. It picks Parcelable or Serializable storage by checking each declared class through
 * reflection. equals, hashCode and toString cover the same fields plus a constant
 * needProtekVerification of false.
 */
package app.filter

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
    val orderUuid: String,
    val prevOrderId: Long,
    val near: Near?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_to_order_confirm

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()

            // The check is on the declared class Check, not on the runtime value, so every
            // instance takes the same branch; if Check implements neither interface, reading
            // arguments always throws.
            if (Parcelable::class.java.isAssignableFrom(Check::class.java)) {
                result.putParcelable("storeForOrder", this.storeForOrder as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Check::class.java)) {
                result.putSerializable("storeForOrder", this.storeForOrder as Serializable)
            } else {
                throw UnsupportedOperationException(Check::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(OrderType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            // No constructor parameter feeds this flag, so the bundle always carries false,
            // matching the constant used in hashCode and toString.
            result.putBoolean("needProtekVerification", false)
            result.putString("orderUuid", this.orderUuid)
            result.putLong("prevOrderId", this.prevOrderId)

            // Unlike the two blocks above, there is no throwing else branch: if Near implements
            // neither interface, the "near" key is simply left out. A null near is stored as a
            // null entry.
            if (Parcelable::class.java.isAssignableFrom(Near::class.java)) {
                result.putParcelable("near", this.near as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Near::class.java)) {
                result.putSerializable("near", this.near as Serializable?)
            }

            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing javaClass rather than using `is` means an instance of a subclass never equals
        // an instance of this class.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val that = other as ActionToOrderConfirm

        return if (storeForOrder != that.storeForOrder) false
        else if (type != that.type) false
        else if (orderUuid != that.orderUuid) false
        else if (prevOrderId != that.prevOrderId) false
        else near == that.near
    }

    override fun hashCode(): Int {
        var result = storeForOrder.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + orderUuid.hashCode()
        // Folds the 64-bit id into an Int by xoring its high and low halves; for example,
        // prevOrderId = -1 gives 0xFFFFFFFF00000000, which toInt() turns into 0.
        result = 31 * result + (prevOrderId xor (prevOrderId ushr 32)).toInt()
        // Kotlin's hashCode on a nullable value returns 0 for null, so a missing near adds nothing
        // here.
        result = 31 * result + near.hashCode()
        return result
    }

    override fun toString(): String {
        // trimIndent drops the surrounding blank lines and the indentation, so the result is a
        // single line.
        return """
            ActionToOrderConfirm(storeForOrder=$storeForOrder, type=$type, needProtekVerification=false, orderUuid=$orderUuid, prevOrderId=$prevOrderId, near=$near)
        """.trimIndent()
    }
}
