/*
 * A section for one video SpecialBlock. It shows the block name when that name is non-empty. It
 * also gives the row's YouTube player view a callback that cues the block's video once the player
 * is ready.
 */
package app.inject.factories

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.quarovex.data.valueobject.SpecialBlock
import com.quarovex.saas.directions.R

class VideoBlockAdapter(block: SpecialBlock, private val lifecycle: Lifecycle) :
    BaseSpecialBlockAdapter(block) {

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        viewHolder as VideoBlockViewHolder
        item as SpecialBlock?
        if (item != null) {
            val nameView = viewHolder.viewBinding.name
            val name = item.name
            // A null or empty name hides the name view, for example an empty string gives hasName
            // false.
            val hasName = name != null && name.length > 0
            nameView.isVisible = hasName
            viewHolder.viewBinding.name.text = item.name
            val callback = VideoPlayerCallback(viewHolder, item)
            // The callback may run later, once the player is ready. The holder's tracker then
            // decides whether to add the listener and cue the video.
            viewHolder.viewBinding.youTubePlayerView.getYouTubePlayerWhenReady(callback)
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_video_block
    }

    override fun createSectionHolder(viewType: Int, view: View): VideoBlockViewHolder {
        // The lifecycle is passed on so that each holder's player view observes it.
        return VideoBlockViewHolder(view, lifecycle)
    }
}
