/*
 * Passes each MultiCheck it receives, null included, straight on to the fragment's
 * onFocusedStoreSetChanged.
 */
package app.multiorder

import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class MultiCheckHandler(
    val fragment: StoresForMultiOrderMapFragment
) : suspend (MultiCheck?) -> Unit {

    override suspend fun invoke(multiCheck: MultiCheck?) {
        fragment.onFocusedStoreSetChanged(multiCheck)
    }
}
