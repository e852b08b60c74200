package item.review.ui

import app.itemdetails.ReviewStub
import androidx.core.view.isVisible
import app.databinding.ItemEditBinding
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_review.ItemReviewFragment

/**
 * A tap on the send button: the review goes out once it has a rating, and for a new review the
 * author's name; an existing review is sent as an update of its feedback.
 */
internal class RatingUpdater(
    private val binding: ItemEditBinding,
    private val fragment: ItemReviewFragment,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(click: Unit) {
        val name = binding.name.text?.toString()?.trim().orEmpty()
        val warning = when {
            binding.rating.count == 0 -> R.string.error_review_rating
            !fragment.hasExistingReview && name.isEmpty() -> R.string.error_review_name
            else -> null
        }
        binding.warning.isVisible = warning != null
        if (warning != null) {
            binding.warning.setText(fragment.getString(warning))
            return
        }
        val viewModel = fragment.viewModel
        val review = ReviewStub(
            uuid = viewModel.uuid,
            feedbackId = fragment.args.feedbackId.takeIf { it != -1L },
            itemId = fragment.args.item.id,
            rating = binding.rating.count,
            name = name,
            text = binding.comment.text?.toString()?.trim().orEmpty(),
        )
        if (fragment.hasExistingReview) viewModel.updateObserver.tryEmit(review)
        else viewModel.submitRequests.tryEmit(review)
    }
}
