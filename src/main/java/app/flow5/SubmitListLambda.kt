/*
 * Pushes each filtered store list from the view model into the extra adapter through submitItems,
 * with null as the second argument.
 */
package app.flow5

import app.items.DiffItem
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class SubmitListLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (List<DiffItem>) -> Unit {
    override suspend fun invoke(list: List<DiffItem>) {
        fragment.extraAdapter.value.submitItems(list, null)
    }
}
