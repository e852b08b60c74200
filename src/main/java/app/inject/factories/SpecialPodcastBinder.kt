/*
 * Builds ItemSpecialPodcastBinding by looking up currentTime, duration, play, slider, speed and
 * title in that order, stopping at the first one that is missing. id always holds the id of the
 * most recent lookup, so the NullPointerException names the absent view.
 */
package app.inject.factories

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemSpecialPodcastBinding
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

class ItemSpecialPodcastBinder : (RecyclerView.ViewHolder) -> ItemSpecialPodcastBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSpecialPodcastBinding {
        val itemView = viewHolder.itemView
        var id = R.id.currentTime
        val currentTime = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
        if (currentTime != null) {
            id = R.id.duration
            val duration = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
            if (duration != null) {
                id = R.id.play
                val play = ViewBindings.findChildViewById<ImageButton>(itemView, id)
                if (play != null) {
                    // The root cast happens partway through the chain, after play is found. A
                    // wrong root type therefore throws ClassCastException before slider, speed and
                    // title are checked, while a missing currentTime, duration or play is still
                    // reported first.
                    val root = itemView as ConstraintLayout
                    id = R.id.slider
                    val slider = ViewBindings.findChildViewById<Slider>(itemView, id)
                    if (slider != null) {
                        id = R.id.speed
                        val speed = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                        if (speed != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById<MaterialTextView>(itemView, id)
                            if (title != null) {
                                return ItemSpecialPodcastBinding(root, currentTime, duration, play, slider, speed, title)
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null; for example, if slider is absent,
        // id here is R.id.slider.
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
