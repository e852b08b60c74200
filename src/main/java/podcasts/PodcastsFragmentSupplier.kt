/*
 * Acts as a function object whose result depends on property. Selector 0 returns the fragment's
 * viewModelFactory. Selector 1 builds a full-height state section with a progress indicator, a
 * load message and a retry button. Any other value retries footerAdapter and returns Unit.
 */
package podcasts

import com.quarovex.saas.directions.R as AppResources
import com.quarovex.saas.ma.ui.podcasts.PodcastsFragment
import app.items.StateSection
import app.items.StateTexts

class PodcastsFragmentSupplier(
    private val fragment: PodcastsFragment,
    private val property: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (property) {
            0 -> return fragment.viewModelFactory
            1 -> return StateSection(StateTexts().apply {
                fillHeight = true
                showProgress = true
                setLoadMessage(fragment.getString(AppResources.string.progress_load_podcasts))
                setErrorAction(fragment.getString(AppResources.string.button_retry))
            }).apply {
                // The retry button builds a supplier with selector 2, so a tap falls into the else
                // branch and retries the footer adapter.
                onActionClick = { PodcastsFragmentSupplier(fragment, 2).invoke() }
            }
            else -> {
                fragment.footerAdapter.retry()
                return Unit
            }
        }
    }
}
