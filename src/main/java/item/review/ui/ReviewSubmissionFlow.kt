/*
 * Turns one ReviewStub into a request flow and forwards every emission of that flow to the
 * collector. Mode 0 builds a ReviewSubmission that carries the view model's currently selected
 * image. Any other mode builds a ReviewSubmitter for an existing review.
 */
package item.review.ui

import app.itemdetails.ReviewStub
import app.checkout.ReviewSubmission
import app.checkout.ReviewSubmitter
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Sends a new review (mode 0) or an update of an existing one (other modes) and emits the request's results. */
internal class ReviewSubmissionFlow(
    private val viewModel: ItemReviewViewModel,
    private val mode: Int,
) : suspend (FlowCollector<Any?>, ReviewStub) -> Unit {
    override suspend fun invoke(
        flow: FlowCollector<Any?>,
        review: ReviewStub,
    ) {
        when (mode) {
            0 -> flow.emitAll(
                ReviewSubmission(
                    uuid = review.uuid,
                    repository = viewModel.itemsRepository,
                    itemId = review.itemId,
                    rating = review.rating,
                    author = review.name,
                    text = review.text,
                    imageUri = viewModel.selectedMedia.value,
                ).asFlow(),
            )

            else -> flow.emitAll(
                ReviewSubmitter(
                    review.uuid,
                    review.feedbackId ?: throw IllegalArgumentException("missed feedbackId"),
                    review.itemId,
                    review.rating,
                    review.text,
                    viewModel.itemsRepository,
                    0,
                ).asFlow(),
            )
        }
    }
}
