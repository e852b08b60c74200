/*
 * Describes a navigation to order details for one order id, always paired with the same fixed
 * source label, which hashCode and toString fold in as a constant. Two instances are equal exactly
 * when their orderId values match.
 */
package com.quarovex.saas.directions

import android.os.Bundle
import androidx.navigation.NavDirections

data class ActionToOrderDetails(
  val orderId: Long
) : NavDirections {
  override val actionId: Int = R.id.action_to_order_details

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("orderId", this.orderId)
      result.putString("source", "Карточка заказа на экране «Вы покупали»")
      return result
    }

  override fun hashCode(): Int =
    orderId.hashCode() * 31 + "Карточка заказа на экране «Вы покупали»".hashCode()

  override fun toString(): String =
    "ActionToOrderDetails(orderId=$orderId, source=Карточка заказа на экране «Вы покупали»)"
}
