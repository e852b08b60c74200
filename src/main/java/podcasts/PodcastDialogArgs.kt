/*
 * Holds the single required podcast argument for the podcast dialog and rebuilds it from a Bundle.
 * fromBundle throws IllegalArgumentException when the "podcast" key is absent or holds null. It
 * throws UnsupportedOperationException when Podcast is neither Parcelable nor Serializable.
 */
package podcasts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quarovex.data.valueobject.Podcast
import java.io.Serializable

data class PodcastDialogArgs(
    val podcast: Podcast,
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fromBundle(bundle: Bundle): PodcastDialogArgs {
            // Setting the class loader first lets a parcelled Podcast be rebuilt with this app's
            // classes when the value is read further down.
            bundle.classLoader = PodcastDialogArgs::class.java.classLoader
            if (!bundle.containsKey("podcast")) {
                throw IllegalArgumentException("Required argument \"podcast\" is missing and does not have an android:defaultValue")
            }

            val podcast: Podcast?
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java) ||
                Serializable::class.java.isAssignableFrom(Podcast::class.java)
            ) {
                podcast = bundle.get("podcast") as Podcast?
                if (podcast == null) {
                    throw IllegalArgumentException("Argument \"podcast\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return PodcastDialogArgs(podcast)
        }
    }
}
