package app.flow

import app.items.ItemListSection
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each emitted section list replaces the wishlist adapter's items as a whole.
 */
class ItemsCollector(private val fragment: ItemsFavsFragment) : FlowCollector<List<ItemListSection>> {
    override suspend fun emit(value: List<ItemListSection>) {
        fragment.wishlistAdapter.submitItems(value, null)
    }
}
