/*
 * Passes the item list of each non-loading resource to the favorites adapter and ignores loading
 * states, so the current list stays shown; null data is submitted as null.
 */
package cart.items

import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class ResourceLoadLambda(private val fragment: CartFragment) : suspend (Resource<*>) -> Unit {
    override suspend fun invoke(resource: Resource<*>) {
            if (!resource.isLoading) {
                val items = resource.data as List<Item>?
                fragment.favoritesAdapter.submitItems(items, null)
            }
    }
}
