/*
 * Each time the fragment's view lifecycle reaches at least minState, creates a CartFlowCollector
 * for the fragment; invoke suspends until that lifecycle is destroyed.
 */
package cart.items

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class CartStateCollector(
    private val fragment: CartFragment,
    private val minState: Lifecycle.State
) {

    suspend operator fun invoke() {
        fragment.viewLifecycleOwner.repeatOnLifecycle(minState) {
            CartFlowCollector(fragment)
        }
    }
}
