package app.itemdetails

import com.quarovex.data.valueobject.ItemReview
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class ItemReviewCollector(
  private val fragment: ItemDetailsFragment,
) : FlowCollector<ItemReview> {
  override suspend fun emit(value: ItemReview) {
    // Passed on without suspending. A review that reviewLikeEvents cannot take right away is dropped.
    fragment.viewModel.reviewLikeEvents.tryEmit(value)
  }
}
