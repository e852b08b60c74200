/*
 * Passes each list of Warning values from a flow to the fragment's wishlist adapter, with null as
 * submitItems' second argument.
 */
package app.flow

import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class ItemsCollector(private val fragment: ItemsFavsFragment) : FlowCollector<List<Warning>> {
    override suspend fun emit(value: List<Warning>) {
        fragment.wishlistAdapter.value.submitItems(value, null)
    }
}
