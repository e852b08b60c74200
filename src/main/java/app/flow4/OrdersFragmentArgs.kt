/*
 * Rebuilds the orders screen's navigation arguments from a Bundle, falling back to "list" for the
 * tab and to a fixed string for the source whenever a key is absent.
 */
package app.flow4

import android.os.Bundle
import androidx.navigation.NavArgs

data class OrdersFragmentArgs(
    val tab: String = "list",
    val source: String? = "Диплинк"
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdersFragmentArgs {
            bundle.setClassLoader(OrdersFragmentArgs::class.java.classLoader)
            // A tab key that is present but holds null throws IllegalArgumentException, while a
            // missing key quietly falls back to "list".
            val tab: String = if (bundle.containsKey("tab")) {
                val value = bundle.getString("tab") ?: throw IllegalArgumentException("Argument \"tab\" is marked as non-null but was passed a null value.")
                value
            } else "list"
            // A source key holding null stays null; only a missing key gets the default string.
            val source: String? = if (bundle.containsKey("source")) bundle.getString("source") else "Диплинк"
            return OrdersFragmentArgs(tab, source)
        }
    }
}
