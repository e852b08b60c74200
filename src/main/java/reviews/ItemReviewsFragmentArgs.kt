/*
 * Carries the reviews screen's item id into and out of a Bundle under the same key.
 */
package reviews

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the item's reviews screen: the item whose reviews are listed.
 */
data class ItemReviewsFragmentArgs(val itemId: Long) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putLong("itemId", itemId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemReviewsFragmentArgs {
            bundle.classLoader = ItemReviewsFragmentArgs::class.java.classLoader
            // A missing key would read as id 0, so it throws instead; bundles made by toBundle
            // always pass.
            if (!bundle.containsKey("itemId")) {
                throw IllegalArgumentException("Required argument \"itemId\" is missing and does not have an android:defaultValue")
            }
            return ItemReviewsFragmentArgs(bundle.getLong("itemId"))
        }
    }
}
