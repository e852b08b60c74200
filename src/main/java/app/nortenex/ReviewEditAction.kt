package app.nortenex

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.directions.R

/**
 * The review form for a review the user has written: its item, rating, text and id.
 */
data class ReviewEditAction(
    val item: ItemForReview,
    val rating: Int,
    val text: String?,
    val feedbackId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_to_item_review

    override val arguments: Bundle
        get() = Bundle().apply {
            putParcelable("item", item)
            putInt("rating", rating)
            putString("text", text)
            putLong("feedbackId", feedbackId)
        }
}
