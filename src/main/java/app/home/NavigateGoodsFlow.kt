/*
 * Navigates from the home fragment to the goods destination through its action id.
 */
package app.home

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment

private suspend fun NavigateGoodsFlow(
    fragment: HomeFragment,
) {
    val object5 = fragment.findNavController()
    // ActionOnlyNavDirections carries no arguments, so the destination gets none.
    object5.navigate(ActionOnlyNavDirections(R.id.action_to_goods))
    return
}
