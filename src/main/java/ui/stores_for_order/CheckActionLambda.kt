/*
 * Shows the store popup for a tapped check, anchored to the tapped view; the fragment must be
 * attached, since it supplies the context.
 */
package ui.stores_for_order

import android.view.View
import app.checkout.ui.showStorePopup
import com.quarovex.data.valueobject.Check

class CheckActionLambda(
    private val fragment: UniqueStoresFragment
) : suspend (Pair<Check, View>) -> Unit {
    override suspend operator fun invoke(pair: Pair<Check, View>) {
        val check = pair.first
        val anchor = pair.second
        fragment.requireContext().showStorePopup(check.store, anchor)
    }
}
