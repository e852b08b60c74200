/*
 * Forwards each selection emitted by the adapter to the fragment's applyFilter, together with the
 * fragment.
 */
package app.checkout.ui

import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class CheckSelectionHandler(
    private val fragment: StoresForOrderFragment
) {
    suspend fun invoke(filterable: CheckFilterable) {
        StoresForOrderFragment.applyFilter(fragment, filterable)
    }
}
