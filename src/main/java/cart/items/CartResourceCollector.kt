/*
 * Hands each collected resource, of any data type, to setItem on the fragment's footer adapter
 * value.
 */
package cart.items

import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class CartResourceCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(it: Resource<*>) {
        fragment.footerAdapter.value.setItem(it)
    }
}
