/*
 * Pushes a clicked review into the view model's reviewUpdates flow with a non-suspending tryEmit.
 */
package app.reviews

import com.quarovex.data.valueobject.ItemReview
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

suspend fun collectItemReviewSuspend(itemReview: ItemReview, fragment: ItemReviewsFragment) {
    fragment.viewModel.reviewUpdates.tryEmit(itemReview)
}
