/*
 * Passes each collected button to the cart fragment's handleButtonAction, which handles it.
 */
package cart.items

import com.quarovex.data.valueobject.Button
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class ButtonActionCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(button: Button) {
        fragment.handleButtonAction(button)
    }
}
