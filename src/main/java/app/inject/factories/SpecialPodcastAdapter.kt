/*
 * Binds one Podcast section as a player row: title, elapsed and total time, seek slider, play or
 * pause icon and speed label. It reads these from the player and positionMs fields, which are set
 * from outside before a rebind. Taps on play and speed, and slider drags by the user, are not
 * acted on here. They become events on three shared flows for a collector to handle. A bind
 * without payloads redraws the whole row.
 */
package app.inject.factories

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import androidx.media3.common.Player
import app.items.AbstractSection
import podcasts.formatSpeed
import podcasts.formatTime
import com.google.android.material.slider.Slider
import com.quarovex.data.valueobject.Podcast
import com.quarovex.saas.directions.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SpecialPodcastAdapter : AbstractSection(), View.OnClickListener,
    Slider.OnChangeListener {

    /**
     * This is read on each bind. When it is null the row shows the play icon, a 1.0 speed, no
     * duration text and an open-ended slider.
     */
    var player: Player? = null
    /**
     * The position is in milliseconds. It is shown in seconds and used directly as the slider
     * value, which is also in milliseconds.
     */
    var positionMs: Long = 0

    /**
     * No replay. With a lagging collector and a full buffer, tryEmit returns false
     * and the request is lost.
     */
    private val speedRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val speedRequestFlow: SharedFlow<Unit> = speedRequests.asSharedFlow()
    private val playRequests = MutableSharedFlow<Podcast>(extraBufferCapacity = 5)
    val playRequestFlow: SharedFlow<Podcast> = playRequests.asSharedFlow()
    private val seekRequests = MutableSharedFlow<Long>(extraBufferCapacity = 5)
    val seekRequestFlow: SharedFlow<Long> = seekRequests.asSharedFlow()

    /**
     * The item may be null; only the title then binds as null.
     */
    override fun bindItem(viewHolder: RecyclerView.ViewHolder, item: Any?, payloads: ArrayList<Any?>?) {
        viewHolder as SpecialPodcastViewHolder
        item as Podcast?
        val player = this.player
        val positionMs = this.positionMs
        // Null or empty payloads mean a full bind. Payload values other than 0 and 1 are skipped.
        if (payloads != null && payloads.isNotEmpty()) {
            // Payload 0 refreshes the position, payload 1 the playback state
            for (payload in payloads) {
                if (payload == 0) {
                    bindPosition(viewHolder, player, positionMs)
                } else if (payload == 1) {
                    bindPlayState(viewHolder, player)
                    bindSpeed(viewHolder, player)
                    bindDuration(viewHolder, player)
                }
            }
        } else {
            bindPosition(viewHolder, player, positionMs)
            bindPlayState(viewHolder, player)
            // The title is set only on a full bind, so payload rebinds keep the previous title.
            viewHolder.viewBinding.title.text = item?.name
            bindSpeed(viewHolder, player)
            bindDuration(viewHolder, player)
        }
    }

    /**
     * Example: positionMs 95500 passes 95 to formatTime; with a duration of 300000 the slider
     * spans 0 to 300000 and takes 95500.
     */
    private fun bindPosition(holder: SpecialPodcastViewHolder, player: Player?, positionMs: Long) {
        holder.viewBinding.currentTime.text = formatTime(positionMs / 1000)
        holder.viewBinding.slider.valueFrom = 0.0f
        // -9223372036854775807L marks an unknown duration
        holder.viewBinding.slider.valueTo =
            player?.duration?.takeIf { it != -9223372036854775807L }?.toFloat() ?: Float.MAX_VALUE
        val position = positionMs.toFloat()
        // The range is set first and the value is written only when it lies inside that range,
        // because Material Slider rejects a value outside valueFrom..valueTo. An out-of-range
        // position leaves the slider where it was.
        if (holder.viewBinding.slider.valueFrom <= position && position <= holder.viewBinding.slider.valueTo) {
            holder.viewBinding.slider.value = position
        }
    }

    private fun bindPlayState(holder: SpecialPodcastViewHolder, player: Player?) {
        holder.viewBinding.play.setImageResource(
            if (player != null && player.isPlaying) R.drawable.ic_pause_24dp else R.drawable.ic_play_24dp
        )
    }

    private fun bindSpeed(holder: SpecialPodcastViewHolder, player: Player?) {
        // Without a player or its parameters, the speed falls back to 1.0.
        holder.viewBinding.speed.text = (player?.playbackParameters?.speed ?: 1.0f).formatSpeed()
    }

    private fun bindDuration(holder: SpecialPodcastViewHolder, player: Player?) {
        // Example: a duration of 125000 ms passes 125 to formatTime; with no player the text is
        // cleared.
        holder.viewBinding.duration.text = if (player == null) {
            null
        } else if (player.duration == -9223372036854775807L) {
            "--:--"
        } else {
            formatTime(player.duration / 1000)
        }
    }

    /**
     * The action is chosen by the clicked view's id: play emits the section's current item, speed
     * emits Unit, and any other id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.play -> {
                val item = item
                if (item != null) {
                    playRequests.tryEmit(item as Podcast)
                }
            }
            R.id.speed -> speedRequests.tryEmit(Unit)
        }
    }

    /**
     * fromUser filters out the changes that bindPosition makes when it sets the value, so
     * programmatic updates do not come back as seek requests.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) {
            // Slider values are in milliseconds; truncation gives a millisecond position, for
            // example 95500.7 becomes 95500.
            seekRequests.tryEmit(value.toLong())
        }
    }

    override fun getLayoutRes(viewType: Int): Int {
        return R.layout.item_special_podcast
    }

    override fun createSectionHolder(viewType: Int, view: View): SpecialPodcastViewHolder {
        // This adapter serves as both the click listener and the slider listener.
        return SpecialPodcastViewHolder(view, this, this)
    }
}
