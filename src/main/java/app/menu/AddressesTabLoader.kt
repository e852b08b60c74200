/*
 * Menu action run as a suspend function of Unit: it reports one analytics event built from the
 * fragment and a one-entry map, then navigates to the addresses action.
 */
package app.menu

import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.menu.MenuFragment

class AddressesTabLoader(private val menuFragment: MenuFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
        val eventParams = mapOf("Название" to "Мои адреса")

        AnalyticsReporter.reportEvent(AnalyticsEvent.create(menuFragment, eventParams))

        // ActionOnlyNavDirections holds just the action id, so no arguments reach the target
        // screen.
        menuFragment.findNavController().navigate(ActionOnlyNavDirections(R.id.action_menu_to_addresses))
    }
}
