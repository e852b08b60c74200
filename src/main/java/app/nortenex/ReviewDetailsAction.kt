package app.nortenex

import com.quarovex.saas.directions.ActionToItemDetails

/**
 * The item a review was written on, opened from the user's reviews.
 */
fun ReviewDetailsAction(itemId: Long) = ActionToItemDetails(null, itemId, null, "Мои отзывы")
