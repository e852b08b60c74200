/*
 * Describes the navigation action to the success screen. It carries the ordering result, order
 * type and previous order id, and packs them into the Bundle that the navigation component reads
 * when the action is performed. Equality, hashing and the text form cover the three fields plus
 * the fixed no_bottom_nav flag.
 */
package app.order

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import com.quarovex.saas.directions.R as AppResources
import java.io.Serializable

public class ActionToSuccess(
    public val orderingResult: OrderingResult,
    public val type: OrderType,
    public val prevOrderId: Long,
) : NavDirections {
    public override val actionId: Int = AppResources.id.action_to_success

    @Suppress("UNCHECKED_CAST")
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Parcelable is checked before Serializable, so a type that implements both is stored
            // as Parcelable, and a type that implements neither makes every read of arguments
            // throw.
            if (Parcelable::class.java.isAssignableFrom(OrderingResult::class.java)) {
                result.putParcelable("orderingResult", this.orderingResult as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderingResult::class.java)) {
                result.putSerializable("orderingResult", this.orderingResult as Serializable)
            } else {
                throw UnsupportedOperationException(OrderingResult::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putLong("prevOrderId", this.prevOrderId)
            if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(OrderType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // no_bottom_nav is always true for this action and is put into the Bundle so the
            // destination receives it along with the constructor values.
            result.putBoolean("no_bottom_nav", true)
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ActionToSuccess

        if (orderingResult != other.orderingResult) return false
        if (type != other.type) return false
        if (prevOrderId != other.prevOrderId) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = orderingResult.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + prevOrderId.hashCode()
        // true.hashCode() is 1231, so this step is 31 times the previous value plus 1231 for every
        // instance and never tells two actions apart; it keeps the hash in line with the field set
        // printed by toString.
        result = 31 * result + true.hashCode()
        return result
    }

    public override fun toString(): String {
        return "ActionToSuccess(orderingResult=$orderingResult, type=$type, prevOrderId=$prevOrderId, noBottomNav=true)"
    }
}
