/*
 * Acts as a no-argument function for the features screen and returns a different value for each
 * kind. The state section it builds calls back into this class for its retry button.
 */
package app.navigation2

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.features.FeaturesFragment

// Shared provider: 0 yields the view model factory, 1 builds the state section, anything else retries loading.
class FeaturesStateProvider(
    private val fragment: FeaturesFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.viewModelFactory
            1 -> {
                val texts = StateTexts()
                texts.fillHeight = true
                texts.showProgress = true
                texts.setEmptyMessage(fragment.getString(R.string.label_empty))
                texts.setLoadMessage(fragment.getString(R.string.progress_load_features))
                texts.setErrorAction(fragment.getString(R.string.button_retry))
                val section = StateSection(texts)
                // The action button builds a kind-2 provider and calls it at once. That call falls
                // to the else branch and runs featuresAdapter.retry().
                section.onActionClick = { FeaturesStateProvider(fragment, 2)() }
                section
            }
            else -> fragment.featuresAdapter.retry()
        }
    }
}
