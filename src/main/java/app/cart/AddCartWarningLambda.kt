/*
 * Shows the item's cart warning before a buy when searchItems accepts its code, so the
 * analytics-and-count action runs only from the warning; otherwise that action runs at once.
 */
package app.cart

import com.quarovex.data.valueobject.Item

class AddCartWarningLambda(
    private val fragment: BaseCartFragment
) {
    suspend operator fun invoke(item: Item) {
        val action = CartItemEventLambda(fragment, item)
        val warning = item.addCartWarning
        if (item.event == Item.Event.BUY && warning != null && fragment.createAdapter().searchItems(item.addCartWarning?.code) == true) {
            fragment.showCartWarning(warning = item.addCartWarning!!, onActionClick = action)
        } else {
            action()
        }
    }
}
