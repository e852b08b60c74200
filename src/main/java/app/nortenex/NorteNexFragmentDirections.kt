package app.nortenex

import androidx.navigation.NavDirections
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.directions.ActionToItemReview

/**
 * Directions from the items-to-review screen.
 */
object NorteNexFragmentDirections {
    /** The review form for an item waiting for a review, with the rating given in the list. */
    fun reviewEdit(item: ItemForReview, position: Int): NavDirections = ActionToItemReview(item, position)
}
