/*
 * Navigation directions to the order-cancel destination; each read of arguments builds a new
 * bundle with the order id under "orderId" and the title under "title".
 */
package app.orderdetails

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.saas.directions.R

data class ActionToOrderCancel(
  public val orderId: Long,
  public val title: String
) : NavDirections {
  public override val actionId: Int = R.id.action_to_order_cancel

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putLong("orderId", this.orderId)
      result.putString("title", this.title)
      return result
    }
}
