/*
 * Builds an ItemPodcastsHeaderBinding from a header holder's item view. It looks up description,
 * image and title in that order and fails with the resource name of the first view that is
 * missing.
 */
package podcasts

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import app.databinding.ItemPodcastsHeaderBinding

class PodcastsHeaderBinder : (RecyclerView.ViewHolder) -> ItemPodcastsHeaderBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPodcastsHeaderBinding {
        val rootView = viewHolder.itemView
        // `viewId` tracks the lookup in progress, so after a miss it names the absent view. For
        // example, a missing image reports R.id.image's name.
        var viewId = R.id.description
        val description = ViewBindings.findChildViewById<TextView>(rootView, viewId)
        if (description != null) {
            viewId = R.id.image
            val image = ViewBindings.findChildViewById<ImageView>(rootView, viewId)
            if (image != null) {
                viewId = R.id.title
                val title = ViewBindings.findChildViewById<TextView>(rootView, viewId)
                if (title != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    return ItemPodcastsHeaderBinding(
                        rootView as ConstraintLayout,
                        description,
                        image,
                        title,
                    )
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }
}
