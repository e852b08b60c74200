/*
 * Supplies one of several fragment dependencies, chosen by kind. Kind 0 gives the view model
 * factory, kind 1 a StateSection with loading and retry texts, and kind 2 a ReviewsSection. Any
 * other kind retries headerAdapter.
 */
package app.reviews

import app.items.StateSection
import app.items.StateTexts
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

class ReviewsCallbackAction(
    private val fragment: ItemReviewsFragment,
    private val kind: Int,
) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.viewModelFactory
            1 -> {
                StateSection(
                    StateTexts().apply {
                        setLoadMessage(fragment.getString(R.string.loading_reviews))
                        setErrorAction(fragment.getString(R.string.button_retry_again))
                        fillHeight = true
                    }
                ).apply {
                    // Retry reuses this class with kind 3, which falls to the else branch and
                    // calls headerAdapter.retry().
                    onActionClick = { ReviewsCallbackAction(fragment, 3)() }
                }
            }

            2 -> {
                ReviewsSection().apply {
                    // Passes each onShowChanged value to reviewsAdapter.setFillHeight.
                    onShowChanged = { fragment.reviewsAdapter.setFillHeight(it) }
                }
            }

            else -> {
                fragment.headerAdapter.retry()
            }
        }
    }
}
