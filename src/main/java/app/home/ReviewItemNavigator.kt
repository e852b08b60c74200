/*
 * Unpacks a pair of item and rating and navigates to the item review destination with both.
 */
package app.home

import androidx.navigation.fragment.findNavController
import util.KeyValuePair
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.saas.directions.ActionToItemReview
import com.quarovex.saas.ma.ui.home.HomeFragment

class ReviewItemNavigator(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke(pair: KeyValuePair<ItemForReview, Number>) {
        val (item, rating) = pair
        val navController = fragment.findNavController()
        // toInt truncates a fractional rating, so 4.7 arrives as 4.
        val action = ActionToItemReview(item, rating.toInt())
        navController.navigate(action)
    }
}
