/*
 * Applies each filterable from the adapter's filterUpdatesFlow by calling the fragment's
 * class-level applyFilter, with the fragment passed as the first argument.
 */
package app.flow5

import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class HandleFilterLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (CheckFilterable) -> Unit {
    override suspend fun invoke(filterable: CheckFilterable) {
        StockStoresForOrderFragment.applyFilter(fragment, filterable)
    }
}
