/*
 * Opens the review edit destination with the pair's key as the item and its value as the position.
 * findNavController throws unless the fragment is attached.
 */
package app.nortenex

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.ma.ui.items_for_review.NorteNexFragment
import util.KeyValuePair

class ReviewItemNavigator(private val i: KeyValuePair<ItemForReview, Int>, private val fragment: NorteNexFragment) {
    suspend fun navigate() {
        val navController = fragment.findNavController()
        val action = NorteNexFragmentDirections.reviewEdit(item = i.key, position = i.value)
        navController.navigate(action)
    }
}
