/*
 * Re-runs PodcastDialogCollector's click setup each time the dialog's view lifecycle reaches
 * minState, so the listeners exist only while the view is at least in that state.
 */
package podcasts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.podcasts.PodcastDialog

class PodcastDialogLifecycleCollector(
    private val dialog: PodcastDialog,
    private val minState: Lifecycle.State,
    private val viewDialog: PodcastDialog
) {

    suspend fun observe() {

        // repeatOnLifecycle suspends until the lifecycle is destroyed, cancelling the block when
        // it falls below minState and running it again when it returns.
        dialog.viewLifecycleOwner.repeatOnLifecycle(minState) {
            // Inside apply, collect() takes the collector as its receiver and launches its
            // listeners into the block's scope.
            PodcastDialogCollector(viewDialog).apply {
                collect()
            }
        }
    }
}
