/*
 * Plain callback that navigates to the checkout direction with the item's id and type. The source
 * text is read from the builder only when invoked.
 */
package app.cart

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.ActionToUniqueCheckout

class NavigateToOrderAction(
    private val fragment: BaseCartFragment,
    private val item: Item,
    private val source: StringBuilder
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigate(
            ActionToUniqueCheckout(
                item.id,
                type = item.type,
                source = source.toString()
            )
        )
    }
}
