package app.inject.factories

import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemSpecialPodcastBinding
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView
import com.quarovex.saas.directions.R

/**
 * Builds ItemSpecialPodcastBinding from a holder's item view. Every child view is required.
 */
class ItemSpecialPodcastBinder : (RecyclerView.ViewHolder) -> ItemSpecialPodcastBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemSpecialPodcastBinding = ItemSpecialPodcastBinding.bind(viewHolder.itemView)
}
