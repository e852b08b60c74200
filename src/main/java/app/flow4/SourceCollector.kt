/*
 * Shows the orders tab named by the incoming value, throwing NullPointerException on null.
 */
package app.flow4

import com.quarovex.saas.ma.ui.orders.OrdersFragment

class SourceCollector(private val fragment: OrdersFragment) {
    suspend fun invoke(source: String?) {
        fragment.showTab(source!!)
    }
}
