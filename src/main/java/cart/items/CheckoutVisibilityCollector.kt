/*
 * Shows the checkout view only when a finished resource carries true as its data; false, null or
 * non-boolean data hides it, and loading results change nothing.
 */
package cart.items

import android.view.View
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class CheckoutVisibilityCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(it: Resource<*>) {
        if (it.isLoading) {
            return
        }

        fragment.viewBinding.checkout.visibility = if (it.data == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
