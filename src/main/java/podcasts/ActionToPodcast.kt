/*
 * Navigation action that opens the podcast destination. `arguments` builds a fresh Bundle on each
 * read and stores the podcast under "podcast", as a Parcelable when the Podcast class implements
 * it, otherwise as a Serializable.
 */
package podcasts

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.Podcast
import com.quarovex.saas.directions.R
import java.io.Serializable

data class ActionToPodcast(
    val podcast: Podcast,
) : NavDirections {
    override val actionId: Int = R.id.action_to_podcast

    override val arguments: Bundle
        get() {
            val __result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Podcast::class.java)) {
                __result.putParcelable("podcast", podcast as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Podcast::class.java)) {
                __result.putSerializable("podcast", podcast as Serializable)
            } else {
                // The check is made on the Podcast class, not the instance, so when Podcast
                // implements neither interface every read of `arguments` throws.
                throw UnsupportedOperationException(Podcast::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return __result
        }
}
