/*
 * Shows the store popup for the tapped check's store, anchored to the tapped view and using the
 * fragment's context.
 */
package app.order.stores

import android.view.View
import app.checkout.ui.showStorePopup
import com.quarovex.data.valueobject.Check

class ShowStoreMenuAction(private val fragment: StoresForOrderFragment) {

    suspend operator fun invoke(pair: Pair<Check, View>) {
        val (check, view) = pair
        val context = fragment.requireContext()
        context.showStorePopup(check.store, view)
    }
}
