/*
 * Forwards each string emitted by the tab-selection pipeline to the fragment's showTab, after
 * CollectStringLambda has run.
 */
package app.flow5

import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment

class ApplyQueryLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (String) -> Unit {
    override suspend fun invoke(string: String) {
        fragment.showTab(string)
    }
}
