/*
 * Holds one podcast row. Its views come through PodcastBinder, and clicks on the row and on its
 * menu button go to the adapter.
 */
package podcasts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPodcastBinding
import app.delegate.ViewBindingDelegate

class PodcastViewHolder(
    itemView: View, listener: PodcastsAdapter
) : RecyclerView.ViewHolder(itemView) {
    private val viewBindingDelegate = ViewBindingDelegate(PodcastBinder())
    val viewBinding: ItemPodcastBinding by viewBindingDelegate

    init {
        viewBinding.root.setOnClickListener(listener)
        // The tag lets the shared click listener get back to this holder from the clicked view.
        viewBinding.root.tag = this
        viewBinding.menu.setOnClickListener(listener)
        viewBinding.menu.tag = this
    }
}
