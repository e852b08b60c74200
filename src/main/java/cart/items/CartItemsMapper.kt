/*
 * Maps a cart resource to one carrying its items, with an empty list when the data or its items
 * are null.
 */
package cart.items

import com.quarovex.data.valueobject.CartResponse
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource

class CartItemsMapper {
    fun map(resource: Resource<CartResponse>): Resource<List<Item>> {
        return resource
            .withData(resource.data?.items ?: emptyList())
    }
}
