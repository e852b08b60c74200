/*
 * Asks the fragment to refresh its order each time a Unit event arrives.
 */
package cyrilia.sections

import com.quarovex.saas.ma.ui.how_to_order.CyriLiaFragment

class RefreshOrderCoroutine(private val fragment: CyriLiaFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        fragment.refreshOrder()
    }
}
