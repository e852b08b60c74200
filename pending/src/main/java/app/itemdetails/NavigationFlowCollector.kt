/*
 * Forwards flow values to a downstream collector after a check or mapping chosen by index, reading
 * state from the item details fragment. Index 0 passes a Property only while the current
 * navigation destination is the item details screen. Index 1 maps each Unit to whether the review
 * is complete. Any other index maps it to the current item resource data.
 */
package app.itemdetails

import androidx.navigation.fragment.findNavController
import app.reviews.ItemReviewLambdaProvider
import com.quarovex.data.valueobject.Property
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigationFlowCollector(
    val downstream: FlowCollector<Any?>,
    val fragment: ItemDetailsFragment,
    val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> {
                value as Property
                if (fragment.findNavController().currentDestination?.id == R.id.itemDetailsFragment) {
                    downstream.emit(value)
                }
            }

            1 -> {
                value as Unit
                val info = fragment.reviewViewModel
                // A review counts as complete only with non-empty name and text and a non-null
                // rating.
                val hasReview = with(info.reviewInfo) { !name.isNullOrEmpty() && !text.isNullOrEmpty() && rating != null }
                if (!hasReview) {
                    info.setState(0, 0)
                    info.update(ItemReviewLambdaProvider(info, 27))
                }
                downstream.emit(hasReview)
            }

            else -> {
                value as Unit
                downstream.emit(fragment.viewModel.itemResource.value.data)
            }
        }
    }
}
