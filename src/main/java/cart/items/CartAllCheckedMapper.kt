/*
 * Maps a cart resource to one carrying its isStoreOrStockOrder flag, which is null without data.
 */
package cart.items

import com.quarovex.data.valueobject.CartResponse
import com.quarovex.data.valueobject.Resource

class CartAllCheckedMapper {
    fun map(resource: Resource<CartResponse>): Resource<Boolean?> {
        return resource
            .withData(resource.data?.isStoreOrStockOrder)
    }
}
