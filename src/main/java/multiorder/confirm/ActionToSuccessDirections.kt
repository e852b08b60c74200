/*
 * Navigation directions for the success screen. They carry a multi-order result, the order type
 * and the previous order id. The argument Bundle is built on each read, storing each object as
 * Parcelable or Serializable depending on what its class implements. It also adds a fixed flag
 * that hides the bottom navigation.
 */
package multiorder.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.MultiOrderingResult
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import com.quarovex.saas.directions.R
import java.io.Serializable

class ActionToSuccessDirections(
  @JvmField
  public val orderingResult: MultiOrderingResult,
  @JvmField
  public val type: OrderType,
  @JvmField
  public val prevOrderId: Long
) : NavDirections {

  /**
   * The destination action that the navigation controller runs with these arguments.
   */
  public override val actionId: Int = R.id.action_to_success

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch is chosen by checking the class through reflection at runtime. If the class
      // implements neither interface, reading the arguments throws UnsupportedOperationException.
      if (Parcelable::class.java.isAssignableFrom(OrderingResult::class.java)) {
        result.putParcelable("orderingResult", this.orderingResult as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderingResult::class.java)) {
        result.putSerializable("orderingResult", this.orderingResult as Serializable)
      } else {
        throw UnsupportedOperationException("${OrderingResult::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("prevOrderId", this.prevOrderId)
      if (Parcelable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException("${OrderType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      // This flag is always true and is not a constructor parameter, so every instance requests
      // the screen without bottom navigation.
      result.putBoolean("no_bottom_nav", true)
      return result
    }

  public override fun hashCode(): Int {
    var result = orderingResult.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + prevOrderId.hashCode()
    // The constant adds the same amount to every hash. This keeps hashCode consistent with equals,
    // which compares only the three fields.
    result = 31 * result + true.hashCode()
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionToSuccessDirections) return false
    if (this.orderingResult != other.orderingResult) return false
    if (this.type != other.type) return false
    if (this.prevOrderId != other.prevOrderId) return false
    return true
  }

  public override fun toString(): String =
      "ActionToSuccess(orderingResult=${this.orderingResult}, type=${this.type}, prevOrderId=${this.prevOrderId}, noBottomNav=${true})"
}
