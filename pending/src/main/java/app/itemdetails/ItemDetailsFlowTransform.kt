/*
 * Turns item-detail actions into flows against the cart sync repository passed in, choosing the
 * action by the constructor's mode. Modes 0 and 2 read their input from the value argument, and
 * mode 1 ignores it. The other mode takes its input from the value and its item from the view
 * model's current item. Request objects are built when process runs, so view model state is read
 * at that moment. Each result is fully re-emitted into the given collector.
 */
package app.itemdetails

import app.checkout.CartSyncManager
import app.checkout.RepositoryLambda
import app.checkout.SubmitCommentRequest
import app.checkout.SubmitReviewRequest
import app.shared.RefreshLambda
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class ItemDetailsFlowTransform(
    private val mode: Int,
    private val viewModel: ItemDetailsViewModel,
    private val repository: CartSyncManager
) {

    suspend fun process(collector: FlowCollector<Any?>, value: Any?) {
        when (mode) {
            0 -> {
                // A null or non-Item value throws ClassCastException before any flow is built.
                val item = value as Item
                collector.emitAll(
                    viewModel.refreshFlow.transformLatest(RefreshLambda(11, item, repository, null))
                )
            }
            1 -> {
                collector.emitAll(
                    ConsentType(viewModel.itemsFlow, 1).filterNotNull()
                        .transformLatest(RepositoryLambda(null, repository, 5))
                )
            }
            2 -> {
                val review = value as ReviewSubmission
                collector.emitAll(
                    SubmitReviewRequest(
                        review.uuid, repository, review.itemId,
                        review.rating, review.name, review.text,
                        viewModel.selectedItemState.value
                    ).asFlow()
                )
            }
            else -> {
                // This cast checks only that the value is a Triple; it does not verify the element
                // types.
                @Suppress("UNCHECKED_CAST")
                val (firstFlag, secondFlag, comment) = value as Triple<Boolean, Boolean, String>
                // With no item loaded this throws before any comment request is created.
                val item = viewModel.itemsFlow.value.data
                    ?: throw IllegalArgumentException()
                val itemId = item.id
                collector.emitAll(
                    SubmitCommentRequest(
                        itemId, firstFlag, secondFlag, comment,
                        viewModel.selectedOriginalState.value, repository
                    ).asFlow()
                )
            }
        }
    }
}
