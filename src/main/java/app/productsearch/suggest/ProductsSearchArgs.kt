/*
 * Carries the product search screen's one navigation argument, a required position, and reads it
 * back from a bundle.
 */
package app.productsearch.suggest

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductsSearchArgs(
    val position: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductsSearchArgs {
            bundle.classLoader = ProductsSearchArgs::class.java.classLoader
            // Without this check a missing key would read as 0, since getInt falls back to 0.
            if (!bundle.containsKey("position")) {
                throw IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue")
            }
            return ProductsSearchArgs(bundle.getInt("position"))
        }
    }
}
