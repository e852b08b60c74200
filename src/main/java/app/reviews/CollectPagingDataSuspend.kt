/*
 * Hands each new PagingData to headerAdapter, tying the submission to the fragment's view
 * lifecycle rather than the fragment's own.
 */
package app.reviews

import androidx.paging.PagingData
import com.quarovex.data.valueobject.ItemReview
import com.quarovex.saas.ma.ui.item_reviews.ItemReviewsFragment

suspend fun collectPagingDataSuspend(
    pagingData: PagingData<ItemReview>,
    fragment: ItemReviewsFragment,
) {
    fragment.headerAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
}
