/*
 * Supplies the reviews fragment's lazily built objects and click actions from one callable, chosen
 * by an integer kind. Kinds 0 to 3 return the view-model factory, header section, adapter and
 * state section; kind 4 and the fallback run actions instead. The state section's click handlers
 * build new suppliers with kinds 4 and 5.
 */
package app.reviews.ui

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import app.errors.navigateWithDefaultSource
import app.items.StateSection
import app.items.StateTexts
import app.items.TextHeaderSection
import android.graphics.Rect

/** Builds the fragment's lazily created members and click actions, selected by [kind]. */
internal class ReviewsSupplier(private val fragment: ReviewsAwaitFragment, private val kind: Int) : () -> Any? {

    /**
     * The result is typed Any?, so each caller must cast it to the type its kind produces.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> {
            val section = TextHeaderSection(fragment.getString(R.string.label_your_reviews))
            section.margins = Rect(16, 16, 16, 8)
            section
        }
        // The adapter's show-changed callback passes its value straight to the state section's
        // fill-height setting.
        2 -> ReviewAwaitAdapter().apply { onShowChanged = { fragment.stateSection.setFillHeight(it) } }
        3 -> {
            val stateTexts = StateTexts()
            stateTexts.setEmptyTitle(fragment.getString(R.string.title_empty_search))
            stateTexts.setLoadMessage(fragment.getString(R.string.loading_items))
            stateTexts.showProgress = true
            stateTexts.emptyImageRes = R.drawable.img_empty_reviews
            stateTexts.setErrorAction(fragment.getString(R.string.button_retry_again))
            stateTexts.fillHeight = true
            val stateSection = StateSection(stateTexts)
            stateSection.onActionClick = { ReviewsSupplier(fragment, 4)() }
            stateSection.onRetryClick = { ReviewsSupplier(fragment, 5)() }
            stateSection
        }
        4 -> fragment.adapter.retry()
        else -> {
            val emptyInfo = fragment.viewModel.meta.value?.itemsMeta?.emptyInfo
            val route = emptyInfo?.button?.link
            // Navigation happens only when the metadata's empty-info button has a link; otherwise
            // the click does nothing.
            if (route != null) {
                route.navigateWithDefaultSource(fragment.findNavController())
            }
            Unit
        }
    }
}
