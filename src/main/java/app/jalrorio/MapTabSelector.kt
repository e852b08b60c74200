/*
 * A suspend callback that ignores the given store and selects the fragment's "map" tab.
 */
package app.jalrorio

import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

class MapTabSelector(private val fragment: StoresControlFragment) :
    suspend (StoreForControl) -> Unit {
    override suspend fun invoke(item: StoreForControl) {
        // If "map" is not among tabKeys, indexOf returns -1, getTabAt returns null, and nothing is
        // selected.
        fragment.viewBinding.tabLayout.getTabAt(StoresControlFragment.tabKeys.indexOf("map"))?.select()
    }
}
