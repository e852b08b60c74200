/*
 * Builds ItemVideoBlockBinding from a row by finding the name text and the YouTubePlayerView. The
 * first missing view is reported by resource name in a NullPointerException. A root that is not a
 * ConstraintLayout raises a ClassCastException.
 */
package app.inject.factories

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemVideoBlockBinding
import com.google.android.material.textview.MaterialTextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.quarovex.saas.directions.R

class ItemVideoBlockBinder : (RecyclerView.ViewHolder) -> ItemVideoBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemVideoBlockBinding {
        val itemView = viewHolder.itemView
        // id is reassigned before each lookup, so the error after the chain names the view that
        // failed; for example, it is R.id.youTubePlayerView when only the player is missing.
        var id = R.id.name
        val name = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (name != null) {
            id = R.id.youTubePlayerView
            val youTubePlayerView = ViewBindings.findChildViewById<YouTubePlayerView>(itemView, id)
            if (youTubePlayerView != null) {
                return ItemVideoBlockBinding(itemView as ConstraintLayout, name, youTubePlayerView)
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
