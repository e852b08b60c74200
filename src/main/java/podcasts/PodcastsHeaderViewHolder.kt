/*
 * Holder for the podcasts header row. Its views come from PodcastsHeaderBinder through the view
 * binding delegate.
 */
package podcasts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPodcastsHeaderBinding
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder

class PodcastsHeaderViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView), BindableHolder {
    private val viewBindingDelegate = ViewBindingDelegate(PodcastsHeaderBinder())
    val viewBinding: ItemPodcastsHeaderBinding by viewBindingDelegate
}
