package podcasts

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarovex.saas.directions.R
import app.databinding.ItemPodcastBinding

/**
 * Builds the row binding. It needs duration, menu, play and title children and a ConstraintLayout
 * root.
 */
class PodcastBinder: (RecyclerView.ViewHolder) -> ItemPodcastBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemPodcastBinding = ItemPodcastBinding.bind(viewHolder.itemView)
}
