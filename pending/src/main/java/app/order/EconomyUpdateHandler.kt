/*
 * Suspend callback that forwards each emitted Economy value to the fragment's delivery section
 * through update.
 */
package app.order

import com.quarovex.data.valueobject.Economy
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class EconomyUpdateHandler(
    private val fragment: OrderConfirmFragment
) : suspend (Economy) -> Unit {
    override suspend fun invoke(economy: Economy) {
        fragment.delivery.update(economy)
    }
}
