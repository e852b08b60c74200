/*
 * Reports an analytics event for the dialog with a fixed label, then opens text sharing from the
 * host activity using the podcast's shareText and the share_podcast string resource.
 */
package podcasts

import android.view.View
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.analytics4.report
import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.podcasts.PodcastDialog
import app.errors.shareText

class PodcastShareClick(
    private val dialog: PodcastDialog,
) {
    /**
     * The event is reported before sharing starts, so it is recorded even if a null shareText
     * makes the !! throw afterwards.
     */
    suspend operator fun invoke(view: View) {
        // analytics
        AnalyticsReporter.report(
            AnalyticsEvent.create(
                dialog,
                "\u041a\u043d\u043e\u043f\u043a\u0430 \u00ab\u041f\u043e\u0434\u0435\u043b\u0438\u0442\u044c\u0441\u044f \u0432\u044b\u043f\u0443\u0441\u043a\u043e\u043c \u043f\u043e\u0434\u043a\u0430\u0441\u0442\u0430\u00bb"
            )
        )
        // action
        dialog.requireActivity().shareText(
            dialog.args.podcast.shareText!!,
            dialog.getString(AppResources.string.share_podcast)
        )
    }
}
