/*
 * Reads the similar-items screen's one required argument, the Long id, from a navigation Bundle.
 */
package itemssimilar

import android.os.Bundle
import androidx.navigation.NavArgs

data class ItemsSimilarArgs(
    val id: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemsSimilarArgs {
            bundle.classLoader = ItemsSimilarArgs::class.java.classLoader
            // The check is needed because getLong returns 0 for a missing key, which would pass
            // silently as an id.
            if (!bundle.containsKey("id")) {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return ItemsSimilarArgs(bundle.getLong("id"))
        }
    }
}
