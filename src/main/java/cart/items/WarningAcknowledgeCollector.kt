/*
 * Removes the acknowledged warning from the adapter returned by the fragment's createAdapter.
 */
package cart.items

import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.ma.ui.items_cart.CartFragment

class WarningAcknowledgeCollector(private val fragment: CartFragment) {

    suspend operator fun invoke(warning: Warning) {
        fragment.createAdapter().removeWarning(warning)
    }
}
