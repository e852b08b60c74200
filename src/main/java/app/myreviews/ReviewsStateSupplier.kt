/*
 * Builds parts of the my-reviews screen on demand, with the integer kind deciding what invoke
 * returns. The state section's two click callbacks create new suppliers of kinds 3 and 4, so retry
 * and the empty-state action go through the same dispatch. Those callbacks read the fragment's
 * adapter and view model only when clicked, not when the section is built.
 */
package app.myreviews

import androidx.navigation.fragment.findNavController
import app.items.StateSection
import app.items.StateTexts
import app.errors.navigateWithDefaultSource
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.directions.R

// One supplier per kind: 0 view-model factory, 1 empty/loading state section,
// 2 rated items adapter, 3 retry, otherwise the empty-state button action.
class ReviewsStateSupplier(
    private val fragment: MyReviewsFragment,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.viewModelFactory
        1 -> StateSection(
            texts = StateTexts().apply {
                emptyTitle = fragment.getString(R.string.title_empty_search)
                loadMessage = fragment.getString(R.string.loading_items)
                showProgress = true
                emptyImageRes = R.drawable.img_empty_reviews
                errorAction = fragment.getString(R.string.button_retry_again)
                fillHeight = true
            },
        ).apply {
            // Kind 3 retries the rated adapter; kind 4 falls to the else branch and runs the
            // empty-state button action.
            onActionClick = { ReviewsStateSupplier(fragment, 3)() }
            onRetryClick = { ReviewsStateSupplier(fragment, 4)() }
        }
        2 -> RatedItemsAdapter().apply {
            // Passes each show flag from this adapter to the fragment's adapter as its fill-height
            // setting.
            onShowChanged = { fragment.adapter.setFillHeight(it) }
        }
        3 -> { fragment.ratedAdapter.retry(); Unit }
        else -> {
            // If the result, items meta, empty info or button is null, action is null and the
            // click does nothing.
            val button = (fragment.viewModel.result.value as Meta?)
                ?.itemsMeta?.emptyInfo?.button
            val action = button?.link
            if (action != null) {
                // This one link switches the view model to the awaiting tab in place; any other
                // link is navigated through the fragment's nav controller.
                if (action == "ma://rate_items") {
                    fragment.viewModel.selectTab("reviews_await")
                } else {
                    action.navigateWithDefaultSource(fragment.findNavController())
                }
            }
            // Both side-effect branches end in Unit, so invoke returns a value in every case.
            Unit
        }
    }
}
