package podcasts

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import app.databinding.ItemPodcastsHeaderBinding

/**
 * Builds the header binding from a holder's itemView. Requires description, image and title, and a
 * ConstraintLayout root (otherwise the cast throws).
 */
class PodcastsHeaderBinder : (RecyclerView.ViewHolder) -> ItemPodcastsHeaderBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPodcastsHeaderBinding = ItemPodcastsHeaderBinding.bind(viewHolder.itemView)
}
