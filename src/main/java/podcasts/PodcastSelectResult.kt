/*
 * Sends the dialog's podcast back as a fragment result under "request_key_play", then pops the
 * back stack to close the dialog.
 */
package podcasts

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.podcasts.PodcastDialog

class PodcastSelectResult(
    private val dialog: PodcastDialog,
) {
    /**
     * PodcastResultListener, registered for the same request key in PodcastsControllerCollector,
     * is what receives the podcast.
     */
    suspend operator fun invoke(view: View) {
        // result
        dialog.setFragmentResult(
            "request_key_play",
            bundleOf(
                "result_key_podcast" to dialog.args.podcast
            )
        )
        // navigation
        dialog.findNavController().popBackStack()
    }
}
