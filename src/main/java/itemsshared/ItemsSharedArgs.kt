/*
 * Reads the shared-items screen's one required argument, the token string, from a navigation
 * Bundle.
 */
package itemsshared

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemsSharedArgs(
    val token: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsSharedArgs {
            bundle.classLoader = ItemsSharedArgs::class.java.classLoader
            // A missing key fails here; a key that is present but mapped to null still throws at
            // the !! below.
            if (!bundle.containsKey("token")) {
                throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
            }
            return ItemsSharedArgs(bundle.getString("token")!!)
        }
    }
}
