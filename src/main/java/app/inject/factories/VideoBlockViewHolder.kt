/*
 * Holder for a video row. It keeps one VideoInfoListener per row and ties the row's player view to
 * the given lifecycle.
 */
package app.inject.factories

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVideoBlockBinding
import app.delegate.ViewBindingDelegate
import app.ui.BindableHolder
import app.youtube.VideoInfoListener

class VideoBlockViewHolder(itemView: View, lifecycle: Lifecycle) : RecyclerView.ViewHolder(itemView), BindableHolder {

    val viewBinding: ItemVideoBlockBinding by ViewBindingDelegate(ItemVideoBlockBinder())

    /**
     * VideoPlayerCallback compares this tracker's videoId with the block's video id to decide
     * whether to add the listener and cue the video.
     */
    val tracker = VideoInfoListener()

    init {
        val youTubePlayerView = viewBinding.youTubePlayerView
        // Each holder that is created adds its own player view as an observer of the shared
        // lifecycle.
        lifecycle.addObserver(youTubePlayerView)
    }
}
