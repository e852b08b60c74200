/*
 * Applies the result of a review write to headerAdapter. Results that are not successes are
 * ignored, and a success has its data cast to ItemReview.
 */
package app.reviews

import com.quarovex.data.valueobject.ItemReview
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

suspend fun collectResourceSuspend(resource: Resource<ItemReview>, fragment: ItemReviewsFragment) {
    if (resource.isSuccess) {
        fragment.headerAdapter.updateReview(resource.data as ItemReview)
    }
}
