/*
 * Opens the cart from the item details screen. Inside NavigationActivity it follows the graph's
 * action to the cart; in any other host activity it builds a deep link to cartFragment in the cart
 * graph, hosted by NavigationActivity, and starts it with a built task stack.
 */
package app.itemdetails

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment
import com.quarovex.saas.ma.ui.navigation.NavigationActivity

class OpenCartAction(
    private val fragment: ItemDetailsFragment
) : suspend (View) -> Unit {

    override suspend operator fun invoke(view: View) {
        val activity = fragment.requireActivity()
        if (activity is NavigationActivity) {
            val navController = fragment.findNavController()
            navController.navigate(ActionOnlyNavDirections(R.id.action_to_cart))
        } else {
            fragment.findNavController().createDeepLink()
                .setGraph(R.navigation.cart_nav_graph)
                .setDestination(R.id.cartFragment)
                .setComponentName(NavigationActivity::class.java)
                .createTaskStackBuilder()
                .startActivities()
        }
    }
}
