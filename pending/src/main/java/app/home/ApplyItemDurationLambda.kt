/*
 * Reads the item's id and passes it to setDuration on the itemForReviewAction of whatever
 * createAdapter returns.
 */
package app.home

import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.ma.ui.home.HomeFragment

class ApplyItemDurationLambda(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(item: ItemForReview) {
        val viewModel = fragment.createAdapter()
        val state = item.id
        viewModel.itemForReviewAction.setDuration(state)
    }
}
