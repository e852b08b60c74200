/*
 * Holds the order-success screen's navigation arguments and rebuilds them from a Bundle.
 * orderingResult and type are required and non-null, while prevOrderId and no_bottom_nav fall back
 * to -1 and true when absent.
 */
package app.ordersuccess

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.nav.CommonUtils
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import java.io.Serializable

/**
 * A prevOrderId of -1 marks the absence of a previous order, and OrderSuccessExitHandler checks
 * the cart only in that case.
 */
data class OrderSuccessFragmentArgs(
  val orderingResult: OrderingResult,
  val type: OrderType,
  val prevOrderId: Long = -1L,
  val noBottomNav: Boolean = true,
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OrderSuccessFragmentArgs {
      val __orderingResult : OrderingResult?
      if (bundle.containsKey("orderingResult")) {
        // The check is made on the declared class, not on the stored value, so for a given
        // OrderingResult type it either always passes or always throws.
        if (Parcelable::class.java.isAssignableFrom(OrderingResult::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderingResult::class.java)) {
          // A value of some other type stored under this key fails the cast with
          // ClassCastException.
          __orderingResult = bundle.get("orderingResult") as OrderingResult?
          if (__orderingResult == null) {
            throw IllegalArgumentException("Argument \"orderingResult\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(OrderingResult::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"orderingResult\" is missing and does not have an android:defaultValue")
      }
      val __prevOrderId : Long
      if (bundle.containsKey("prevOrderId")) {
        // A stored key wins over the default, so an explicitly stored -1 behaves like a missing
        // key.
        __prevOrderId = bundle.getLong("prevOrderId")
      } else {
        __prevOrderId = -1L
      }
      val __type : OrderType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(OrderType::class.java) ||
            Serializable::class.java.isAssignableFrom(OrderType::class.java)) {
          __type = bundle.get("type") as OrderType?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(OrderType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __no_bottom_nav : Boolean
      // The bundle key is snake_case even though the property is noBottomNav.
      if (bundle.containsKey("no_bottom_nav")) {
        __no_bottom_nav = bundle.getBoolean("no_bottom_nav")
      } else {
        __no_bottom_nav = true
      }
      // Values are passed in constructor order, which differs from the order the keys are read.
      return OrderSuccessFragmentArgs(__orderingResult, __type, __prevOrderId, __no_bottom_nav)
    }
  }
}
