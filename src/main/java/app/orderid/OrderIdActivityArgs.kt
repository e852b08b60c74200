/*
 * Rebuilds the order screen's arguments from a Bundle: a required, non-null order and an optional
 * source string. fromBundle checks that the order key exists and that Order is Parcelable or
 * Serializable, then reads both values.
 */
package app.orderid

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.Order
import java.io.Serializable

data class OrderIdActivityArgs(
    val order: Order,
    val source: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderIdActivityArgs {
            // Uses this class's loader so the stored Order can be read back from the bundle.
            bundle.classLoader = OrderIdActivityArgs::class.java.classLoader
            val __order : Order?
            require(bundle.containsKey("order")) {
                "Required argument \"order\" is missing and does not have an android:defaultValue"
            }
            if (!Parcelable::class.java.isAssignableFrom(Order::class.java) && !Serializable::class.java.isAssignableFrom(Order::class.java)) {
                throw UnsupportedOperationException(Order::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A missing key was rejected above; a key holding null is rejected below.
            __order = bundle.get("order") as Order?
            if (__order == null) {
                throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
            }

            // Source stays null when its key is absent, so callers may leave it out.
            var __source: String? = null
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            }
            return OrderIdActivityArgs(__order, __source)
        }
    }
}
