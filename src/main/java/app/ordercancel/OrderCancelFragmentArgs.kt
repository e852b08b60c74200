/*
 * Builds the order-cancel navigation arguments from a Bundle and requires both orderId and a
 * non-null title.
 */
package app.ordercancel

import android.os.Bundle
import androidx.navigation.NavArgs
import app.nav.CommonUtils

data class OrderCancelFragmentArgs(
    val orderId: Long,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderCancelFragmentArgs {
            // orderId is checked first, so a Bundle missing both keys reports orderId.
            if (!CommonUtils.containsKeyWithLoader(bundle, "bundle", OrderCancelFragmentArgs::class.java, "orderId")) {
                throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
            } else {
                // getLong returns 0 for an absent key, which is why presence is tested above
                // rather than inferred from the value.
                val orderId = bundle.getLong("orderId")
                if (!bundle.containsKey("title")) {
                    throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
                } else {
                    // A title key that is present but holds null fails here, with a message
                    // separate from the one for a missing key.
                    val title = bundle.getString("title")
                        ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                    return OrderCancelFragmentArgs(orderId, title)
                }
            }
        }
    }
}
