/*
 * Switches the fragment's tab layout to the map tab whenever a check is emitted.
 */
package app.checkout.ui

import com.quarovex.data.valueobject.Check
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class MapTabSelector(private val fragment: StoresForOrderFragment) {
    fun invoke(check: Check) {
        // If "map" is missing from TABS, indexOf gives -1, getTabAt returns null and nothing is
        // selected.
        fragment.viewBinding.tabs
            .getTabAt(StoresForOrderFragment.TABS.indexOf("map"))
            ?.select()
    }
}
