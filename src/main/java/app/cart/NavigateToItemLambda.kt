package app.cart

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.ActionToItemDetails

class NavigateToItemLambda(
    private val fragment: BaseCartFragment
) {
    /**
     * Only the item id is passed to the item destination.
     */
    suspend operator fun invoke(item: Item) {
        fragment.findNavController().navigate(ActionToItemDetails(null, item.id, null, null))
    }
}
