/*
 * Shares the loaded topic's share text through the activity along with the share_what_if string,
 * then reports an analytics event built from the fragment and a fixed name-value pair.
 */
package lormenia

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import app.errors.shareText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.what_if_details.LormeNiaFragment
import kotlinx.coroutines.CoroutineScope

internal class ShareWhatIfLambda(private val fragment: LormeNiaFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.requireActivity()
        // State must already hold data with non-null share text, or the !! throws; the share menu
        // item is shown only when that text is non-empty.
        val what = fragment.viewModel.state.value.data!!
        activity.shareText(
            what.shareText!!,
            fragment.getString(R.string.share_what_if)
        )

        val reporter = AnalyticsEvent.create(
            fragment,
            mapOf("Название" to "Шэринг в заголовке")
        )
        AnalyticsReporter.reportEvent(reporter)
    }
}
