/*
 * Pushes each received city, or null, into the fragment's header adapter through setItem.
 */
package cyrilia.sections

import com.quarovex.data.valueobject.City
import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

class CitySelectionCoroutine(private val fragment: CyriLiaFragment) : suspend (City?) -> Unit {
    override suspend fun invoke(city: City?) {
        fragment.headerAdapter.setItem(city)
    }
}
