package app.inject.factories

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ItemVideoBlockBinding
import com.google.android.material.textview.MaterialTextView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.quarovex.saas.directions.R

/**
 * Builds ItemVideoBlockBinding. Both child views and a ConstraintLayout root are required.
 */
class ItemVideoBlockBinder : (RecyclerView.ViewHolder) -> ItemVideoBlockBinding {
    override fun invoke(viewHolder: RecyclerView.ViewHolder): ItemVideoBlockBinding = ItemVideoBlockBinding.bind(viewHolder.itemView)
}
