/*
 * Opens the ordered-earlier destination for the given item, passing its id under the itemId
 * argument key; nothing here suspends.
 */
package app.cart

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R

class NavigateToItemLambda(
    private val fragment: BaseCartFragment
) {
    suspend operator fun invoke(item: Item) {
        fragment.findNavController().navigate(R.id.action_to_ordered_earlier, bundleOf("itemId" to item.id))
    }
}
