/*
 * Carries one rating submission: order id, rating, optional subject ids and comment.
 */
package app.ui.order_rate

data class RateStub(
    val orderId: Long,
    val rating: Int,
    val subjects: List<Int>?,
    val comment: String?,
)
