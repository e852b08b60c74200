/*
 * Turns a loaded Podcast resource into a Media3 MediaItem and hands it to the controller. The item
 * carries the uri, title, artist and artwork, with the podcast bundled as extras. A resource whose
 * data is null is skipped. The fragment parameter is held but not used here.
 */
package podcasts

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.session.MediaController
import com.quarovex.data.valueobject.Podcast
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment

class PodcastMediaSetter(
    private val fragment: PodcastsFragment,
    private val controller: MediaController
) {
    suspend operator fun invoke(podcast: Resource<Podcast?>) {
        podcast.data?.let { podcast ->
            MediaItem.Builder()
                .setUri(podcast.url.toUri())
                .setMediaMetadata(
                    MediaMetadata.Builder()
                        .setTitle(podcast.name)
                        .setArtist(podcast.artistName)
                        .setArtworkUri(podcast.coverUrl?.toUri())
                        .setExtras(podcast.toBundle())
                        .build()
                )
                .build()
                .let { mediaItem ->
                    // Keep the playback position when the same podcast is set again
                    controller.setMediaItem(
                        mediaItem,
                        if (controller.currentMediaItem?.localConfiguration?.uri == podcast.url.toUri())
                            controller.currentPosition
                        else 0
                    )
                    // prepare runs after every setMediaItem so the controller loads the new item;
                    // nothing here starts playback.
                    controller.prepare()
                }
        }
    }
}
