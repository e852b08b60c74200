/*
 * Navigates from the fragment to the items-for-review destination by its raw action id.
 * ActionOnlyNavDirections carries no arguments.
 */
package app.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment

class NavigateToNorteNex(
    private val fragment: HomeFragment
) {
    suspend operator fun invoke() {
        val navController = fragment.findNavController()
        val action = ActionOnlyNavDirections(R.id.action_to_items_for_review)
        navController.navigate(action)
    }
}
