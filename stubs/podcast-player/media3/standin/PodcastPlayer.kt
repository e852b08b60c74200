/*
 * Stand-in for the audio output that plays podcasts (a device, not rebuilt): a media3 player that
 * holds the podcast set into it and "plays" it by the clock, at the chosen speed, without decoding
 * or sounding anything. PlaybackService hands it to its media session.
 */
package media3.standin

import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class PodcastPlayer(looper: Looper) : SimpleBasePlayer(looper) {

    private var items: List<MediaItem> = emptyList()
    private var playWhenReady = false
    private var playbackState = Player.STATE_IDLE
    private var speed = 1f
    /** Position at the last change, and when it was taken; playing extrapolates from them. */
    private var positionMs = 0L

    /**
     * The current item is always the first and the state never becomes BUFFERING or ENDED, so the
     * position runs on past the item's end; ExoPlayer instead moves through the playlist and ends
     * at the last item's end.
     */
    override fun getState(): State {
        val playlist = items.mapIndexed { index, item ->
            MediaItemData.Builder(index).setMediaItem(item).build()
        }
        return State.Builder()
            .setAvailableCommands(
                Player.Commands.Builder().addAll(
                    Player.COMMAND_PLAY_PAUSE, Player.COMMAND_PREPARE, Player.COMMAND_STOP,
                    Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, Player.COMMAND_SET_SPEED_AND_PITCH,
                    Player.COMMAND_SET_MEDIA_ITEM, Player.COMMAND_CHANGE_MEDIA_ITEMS,
                    Player.COMMAND_GET_CURRENT_MEDIA_ITEM, Player.COMMAND_GET_TIMELINE,
                    Player.COMMAND_GET_METADATA, Player.COMMAND_RELEASE
                ).build()
            )
            .setPlaylist(playlist)
            .setCurrentMediaItemIndex(if (items.isEmpty()) C.INDEX_UNSET else 0)
            .setPlayWhenReady(playWhenReady, Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST)
            .setPlaybackState(if (items.isEmpty()) Player.STATE_IDLE else playbackState)
            .setPlaybackParameters(PlaybackParameters(speed))
            .setContentPositionMs(
                if (running()) PositionSupplier.getExtrapolating(positionMs, speed)
                else PositionSupplier.getConstant(positionMs)
            )
            .build()
    }

    private fun running() = playWhenReady && playbackState == Player.STATE_READY && items.isNotEmpty()

    /** Freezes the running position before a change of play state or speed. */
    private fun settlePosition() {
        positionMs = state.contentPositionMsSupplier.get()
    }

    override fun handleSetMediaItems(mediaItems: MutableList<MediaItem>, startIndex: Int, startPositionMs: Long): ListenableFuture<*> {
        items = mediaItems.toList()
        positionMs = if (startPositionMs == C.TIME_UNSET) 0 else startPositionMs
        return Futures.immediateVoidFuture()
    }

    override fun handlePrepare(): ListenableFuture<*> {
        playbackState = Player.STATE_READY
        return Futures.immediateVoidFuture()
    }

    override fun handleSetPlayWhenReady(playWhenReady: Boolean): ListenableFuture<*> {
        settlePosition()
        this.playWhenReady = playWhenReady
        return Futures.immediateVoidFuture()
    }

    /**
     * The item index is ignored, so seeking to another item only moves the position, unlike
     * ExoPlayer, which switches to that item.
     */
    override fun handleSeek(mediaItemIndex: Int, positionMs: Long, seekCommand: Int): ListenableFuture<*> {
        this.positionMs = positionMs.coerceAtLeast(0)
        return Futures.immediateVoidFuture()
    }

    override fun handleSetPlaybackParameters(playbackParameters: PlaybackParameters): ListenableFuture<*> {
        settlePosition()
        speed = playbackParameters.speed
        return Futures.immediateVoidFuture()
    }

    override fun handleStop(): ListenableFuture<*> {
        settlePosition()
        playWhenReady = false
        playbackState = Player.STATE_IDLE
        return Futures.immediateVoidFuture()
    }

    override fun handleRelease(): ListenableFuture<*> = handleStop()
}
