package cart.items

import com.quarovex.data.valueobject.CartResponse
import com.quarovex.data.valueobject.Resource

class CartAllCheckedMapper {
    /**
     * Replaces the data with isStoreOrStockOrder(). A null response gives null data.
     */
    fun map(resource: Resource): Resource {
        return resource
            .withData(resource.data<CartResponse?>()?.isStoreOrStockOrder())
    }
}
