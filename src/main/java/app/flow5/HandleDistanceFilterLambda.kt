/*
 * Hands each filterable emitted by the adapter's filter-dialog flow, after the BaseFlow step, to
 * the fragment's class-level navigateToDistanceFilter together with the fragment.
 */
package app.flow5

import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class HandleDistanceFilterLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (CheckFilterable) -> Unit {
    override suspend fun invoke(filterable: CheckFilterable) {
        StockStoresForOrderFragment.navigateToDistanceFilter(fragment, filterable)
    }
}
