/*
 * Each Unit emission navigates through the fragment's nav controller with ItemsFavsDirections; the
 * value itself is ignored.
 */
package app.flow

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class NavigateToActionCollector(private val fragment: ItemsFavsFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.findNavController().navigate(ItemsFavsDirections())
    }
}
