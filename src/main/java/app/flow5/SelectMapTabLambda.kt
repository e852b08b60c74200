/*
 * Selects the tab at the index of "map" in the fragment's tabs list each time the
 * stores-with-distance pipeline yields a store. If "map" is missing, indexOf gives -1, getTabAt
 * returns null and nothing is selected.
 */
package app.flow5

import com.quarovex.data.valueobject.Check
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class SelectMapTabLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (Check) -> Unit {
    override suspend fun invoke(check: Check) {
        fragment.viewBinding.tabLayout.getTabAt(
            StockStoresForOrderFragment.tabs.indexOf("map"),
        )?.select()
    }
}
