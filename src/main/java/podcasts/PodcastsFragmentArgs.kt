/*
 * Reads the optional `podcastCode` navigation argument from a Bundle. A missing key and a stored
 * null both give null.
 */
package podcasts

import android.os.Bundle
import androidx.navigation.NavArgs

data class PodcastsFragmentArgs(
    val podcastCode: String?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PodcastsFragmentArgs {
            // The class loader is set before reading so the bundle can unparcel its contents.
            bundle.setClassLoader(PodcastsFragmentArgs::class.java.classLoader)
            val __podcastCode : String?
            if (bundle.containsKey("podcastCode")) {
                __podcastCode = bundle.getString("podcastCode")
            } else {
                __podcastCode = null
            }
            return PodcastsFragmentArgs(__podcastCode)
        }
    }
}
