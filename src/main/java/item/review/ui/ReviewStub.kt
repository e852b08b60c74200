package item.review.ui

/**
 * Values needed to submit or update a review.
 */
data class ReviewStub(
    val uuid: String,
    val feedbackId: Long?,
    val itemId: Long,
    val rating: Int,
    val name: String,
    val text: String,
)
