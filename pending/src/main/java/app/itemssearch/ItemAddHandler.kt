/*
 * On an added item, asks the fragment's view model to search by the item's id and position,
 * passing 4.
 */
package app.itemssearch

import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

internal class ItemAddHandler(
    private val fragment: ItemsSearchFragment
) : suspend (Item) -> Unit {
    override suspend fun invoke(item: Item) {
        fragment.viewModel.searchItems(item.id, item.pos, 4)
    }
}
