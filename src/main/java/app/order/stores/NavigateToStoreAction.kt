/*
 * Navigates with ActionToReplaceDirections, built from the clicked item's id and its check's store
 * id. The fragment runs it for each pair from the stores adapter's replace-click flow.
 */
package app.order.stores

import util.KeyValuePair
import androidx.navigation.fragment.findNavController
import app.checkout.ui.ActionToReplaceDirections
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.ItemInStore

class NavigateToStoreAction(private val fragment: StoresForOrderFragment) {

    suspend operator fun invoke(pair: KeyValuePair<Check, ItemInStore>) {
        val (check, item) = pair
        fragment.findNavController().navigate(
            ActionToReplaceDirections(
                item.id,
                check.store.id
            )
        )
    }
}
