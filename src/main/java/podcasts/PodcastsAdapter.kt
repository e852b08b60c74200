/*
 * Paging section that shows podcast rows and turns taps into events. Each holder sends its clicks
 * to this adapter, which looks up the podcast at the holder's position and emits it on the menu
 * flow or the play flow. `bindItem` picks the play or pause icon from `playingState`, which
 * callers set, and fills in the texts only on full binds.
 */
package podcasts

import android.net.Uri
import android.view.View
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.quarovex.data.valueobject.Podcast
import com.quarovex.saas.directions.R
import app.common.FlowConverters
import app.items.DiffItem
import app.items.PagingSection
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PodcastsAdapter : PagingSection(), View.OnClickListener {

    /**
     * `tryEmit` always succeeds here. With five extra slots and DROP_OLDEST, a sixth click that
     * collectors have not yet taken pushes out the oldest one.
     */
    private val _playClicks = MutableSharedFlow<Podcast>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val playClicks = FlowConverters.asEventFlow(_playClicks.asSharedFlow())

    private val _menuClicks = MutableSharedFlow<Podcast>(
        extraBufferCapacity = 5,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val menuClicks = FlowConverters.asEventFlow(_menuClicks.asSharedFlow())

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_podcast
    }

    override fun createSectionHolder(viewType: Int, view: View): RecyclerView.ViewHolder {
        return PodcastViewHolder(view, this)
    }

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        item: DiffItem?,
        position: Int,
        payloads: MutableList<Any>
    ) {
        holder as PodcastViewHolder
        item as Podcast?
        val playButton = holder.viewBinding.play
        playButton.setImageResource(
            when {
                // The pause icon shows only while playing is true and the playing URI equals this
                // item's URL. For example, (true, URI of item B) leaves item A with the play icon.
                playingState.first -> when (playingState.second) {
                    item?.url?.toUri() -> R.drawable.ic_pause_20dp
                    else -> R.drawable.ic_play_20dp
                }
                else -> R.drawable.ic_play_20dp
            }
        )
        // Non-empty payloads mark a partial bind: only the icon is refreshed and the title and
        // duration are kept.
        if (payloads.isNullOrEmpty()) {
            holder.viewBinding.title.text = item?.name
            holder.viewBinding.duration.text = item?.formattedDuration
        }
    }

    var playingState: Pair<Boolean, Uri?> = false to null

    override fun onClick(v: View) {
        // Views without a PodcastViewHolder tag are ignored.
        val vh = v.tag as? PodcastViewHolder ?: return
        val position = vh.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // The podcast is read from the holder's own bound adapter, so the event goes out on
            // that adapter's flows.
            val adapter = vh.bindingAdapter as? PodcastsAdapter ?: return
            adapter.getItemAt(position)?.let { item ->
                if (v.id == R.id.menu) {
                    adapter._menuClicks.tryEmit(item as Podcast)
                } else {
                    adapter._playClicks.tryEmit(item as Podcast)
                }
            }
        }
    }

}
