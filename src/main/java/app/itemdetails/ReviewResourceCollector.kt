/*
 * On a successful resource, passes its data, cast to ItemReview, to the reviews section's
 * updateReview; resources with other statuses are ignored.
 */
package app.itemdetails

import com.quarovex.data.valueobject.ItemReview
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class ReviewResourceCollector(private val fragment: ItemDetailsFragment) {
    suspend operator fun invoke(resource: Resource<*>) {
        if (resource.isSuccess) {
            fragment.reviewsSection.updateReview(resource.data as ItemReview)
        }

    }
}
