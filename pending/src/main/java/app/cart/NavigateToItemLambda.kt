package app.cart

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.ActionToItem

class NavigateToItemLambda(
    private val fragment: BaseCartFragment
) {
    /**
     * Only the item id is passed to the item destination.
     */
    suspend operator fun invoke(item: Item) {
        fragment.findNavController().navigate(ActionToItem(
            item.id
        ))
    }
}
