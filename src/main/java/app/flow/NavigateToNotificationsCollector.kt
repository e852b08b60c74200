/*
 * Each Unit emission navigates through the fragment's nav controller to action_to_notifications,
 * wrapped in ActionOnlyNavDirections so no arguments are passed.
 */
package app.flow

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigateToNotificationsCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_to_notifications))
    }
}
