/*
 * Selects the given item in the fragment's view model, passing its id, its position and the fixed
 * value 3.
 */
package app.itemssearch

import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class SelectedItemLambda(val itemSelectOnClick: ItemsSearchFragment) : suspend (Item) -> Unit {

    override suspend fun invoke(item: Item) {
        itemSelectOnClick.viewModel.selectItem(item.id, item.position, 3)
    }

}
