/*
 * Describes a navigation to an order screen carrying a required Order and an optional source
 * string.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Order
import java.io.Serializable

data class ActionToOrderId(
  val order: Order,
  val source: String?
) : NavDirections {
  override val actionId: Int = R.id.action_to_order_id

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch follows what the Order class implements; if it implements neither, reading
      // arguments throws UnsupportedOperationException instead of returning a partial Bundle.
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        result.putParcelable("order", this.order as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        result.putSerializable("order", this.order as Serializable)
      } else {
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("source", this.source)
      return result
    }
}
