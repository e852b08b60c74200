/*
 * Opens the search screen with no query and with voice off each time a Unit event arrives.
 */
package cyrilia.sections

import androidx.navigation.fragment.findNavController
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

class SearchNavigationCoroutine(private val fragment: CyriLiaFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        fragment.findNavController().navigate(SearchActionDirections(null, false))
    }
}
