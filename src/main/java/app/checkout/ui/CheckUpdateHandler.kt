/*
 * Forwards each filter click from the adapter to the fragment's handleFilterClick, together with
 * the fragment.
 */
package app.checkout.ui

import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class CheckUpdateHandler(
    private val fragment: StoresForOrderFragment
) {
    suspend fun invoke(filterable: CheckFilterable) {
        StoresForOrderFragment.handleFilterClick(fragment, filterable)
    }
}
