/*
 * Suspend callback that shows a store popup for the check's store, anchored to the View paired
 * with that check.
 */
package app.order

import android.view.View
import app.checkout.ui.showStorePopup
import com.quarovex.data.valueobject.Check
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class MappableViewHandler(
    private val fragment: OrderConfirmFragment
) : suspend (Pair<Check, View>) -> Unit {
    override suspend fun invoke(pair: Pair<Check, View>) {
        val (check, anchor) = pair
        fragment.requireContext().showStorePopup(
            check.store,
            anchor
        )
    }
}
