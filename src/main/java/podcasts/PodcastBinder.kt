/*
 * Builds an ItemPodcastBinding from a holder's item view. It looks up the duration, menu, play and
 * title children in that order, and the first one that is missing stops the lookup and throws an
 * error naming that view's resource.
 */
package podcasts

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import app.databinding.ItemPodcastBinding

class PodcastBinder: (RecyclerView.ViewHolder) -> ItemPodcastBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPodcastBinding {
        val rootView = viewHolder.itemView
        // `viewId` is reassigned before each lookup. After a miss it still holds the ID that was
        // not found, so a missing play view reports R.id.play's resource name.
        var viewId = R.id.duration
        val duration = ViewBindings.findChildViewById<TextView>(rootView, viewId)
        if (duration != null) {
            viewId = R.id.menu
            val menu = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
            if (menu != null) {
                viewId = R.id.play
                val play = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
                if (play != null) {
                    viewId = R.id.title
                    val title = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                    if (title != null) {
                        // The root of the item layout must be a ConstraintLayout, or this cast
                        // throws ClassCastException.
                        return ItemPodcastBinding(
                            rootView as ConstraintLayout,
                            duration,
                            menu,
                            play,
                            title,
                        )
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }
}
