package app.checkdetail

import android.view.View
import app.checkout.ui.showStorePopup
import util.KeyValuePair
import com.quarovex.data.valueobject.Check

/**
 * Shows the store popup for the check, anchored to the given view.
 */
class CheckActionHandler(
    private val args: KeyValuePair<Check, View>,
    private val fragment: UniqueOrderStoresMapFragment
) {

    fun handle() {
        // The pair's key supplies the store; its value is the view the popup is anchored to.
        val (check, star) = args
        fragment.requireContext().showStorePopup(check.store, star)
    }

}
