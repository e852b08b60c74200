/*
 * Reads the order-details screen arguments from a bundle. Every key is optional: a missing orderId
 * becomes -1, a missing orderToken or action becomes null, and a missing source takes a fixed
 * default string.
 */
package app.orderdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrderDetailFragmentArgs(
  public val orderId: Long,
  public val orderToken: String?,
  public val action: String?,
  public val source: String?
) : NavArgs {

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OrderDetailFragmentArgs {
      // The class loader is set before any read, so the bundle can unparcel its contents.
      bundle.setClassLoader(OrderDetailFragmentArgs::class.java.classLoader)
      val __orderId : Long
      if (bundle.containsKey("orderId")) {
        __orderId = bundle.getLong("orderId")
      } else {
        __orderId = -1L
      }
      val __orderToken : String?
      if (bundle.containsKey("orderToken")) {
        __orderToken = bundle.getString("orderToken")
      } else {
        __orderToken = null
      }
      val __action : String?
      if (bundle.containsKey("action")) {
        __action = bundle.getString("action")
      } else {
        __action = null
      }
      val __source : String?
      if (bundle.containsKey("source")) {
        __source = bundle.getString("source")
      } else {
        __source = "Диплинк"
      }
      return OrderDetailFragmentArgs(__orderId, __orderToken, __action, __source)
    }
  }
}
