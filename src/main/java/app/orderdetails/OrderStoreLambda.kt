/*
 * Shows the store popup in the fragment's context for the pair's store, passing the pair's view
 * along with it.
 */
package app.orderdetails

import android.view.View
import app.checkout.ui.showStorePopup
import util.KeyValuePair
import com.quarovex.data.valueobject.StoreOfOrder
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class OrderStoreLambda(private val fragment: OrderDetailFragment) {

    suspend fun invoke(pair: KeyValuePair<StoreOfOrder, View>) {
        with(pair) {
            fragment.requireContext().showStorePopup(key, value)
        }
    }

}
