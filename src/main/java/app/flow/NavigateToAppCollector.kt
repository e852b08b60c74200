/*
 * Each emission from a Unit flow triggers navigation with a new MainNavDirections through the
 * fragment's nav controller; the value carries no data.
 */
package app.flow

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.directions.MainNavDirections
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigateToAppCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.findNavController().navigate(MainNavDirections())
    }
}
