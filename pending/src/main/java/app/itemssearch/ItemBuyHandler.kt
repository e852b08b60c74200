/*
 * On an item whose event is BUY, asks the fragment's view model to search by its id and position,
 * passing 1.
 */
package app.itemssearch

import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class ItemBuyHandler(
    private val fragment: ItemsSearchFragment
) : suspend (Item) -> Unit {
    override suspend fun invoke(item: Item) {
        if (item.event == Item.Event.BUY) {
            fragment.viewModel.searchItems(item.id, item.pos, 1)
        }
    }
}
