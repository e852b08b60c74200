/*
 * Connects three buttons of a PodcastDialog's binding to click handlers, and each click builds a
 * new handler object for the dialog and passes it the clicked view.
 */
package podcasts

import reactivecircus.flowbinding.android.view.clicks
import com.quarovex.saas.ma.ui.podcasts.PodcastDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PodcastDialogCollector(private val dialog: PodcastDialog) {

    /**
     * As an extension on CoroutineScope, each launchIn(this) ties a listener to the caller's
     * scope, so cancelling that scope stops all three; the call returns as soon as they are
     * launched.
     */
    suspend fun CoroutineScope.collect() {

        dialog.binding.special
            .clicks()
            .onEach { PodcastMegasovetClick(dialog).invoke(dialog.binding.special) }
            .launchIn(this)

        dialog.binding.share
            .clicks()
            .onEach { PodcastShareClick(dialog).invoke(dialog.binding.share) }
            .launchIn(this)

        dialog.binding.play
            .clicks()
            .onEach { PodcastSelectResult(dialog).invoke(dialog.binding.play) }
            .launchIn(this)
    }
}
