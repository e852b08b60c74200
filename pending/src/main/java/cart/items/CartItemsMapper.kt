package cart.items

import com.quarovex.data.valueobject.CartResponse
import com.quarovex.data.valueobject.Resource

class CartItemsMapper {
    /**
     * A null response becomes an empty item list, so the data is never null.
     */
    fun map(resource: Resource): Resource {
        return resource
            .withData(resource.data<CartResponse?>()?.items ?: emptyList())
    }
}
