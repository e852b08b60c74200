/*
 * A suspend callback that navigates from the stores-control fragment, through its nav controller,
 * to a store detail destination carrying the given item's id.
 */
package app.jalrorio

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.saas.ma.ui.stores_control.StoresControlFragment

class StoreNavigator(private val fragment: StoresControlFragment) : suspend (StoreForControl) -> Unit {
    override suspend fun invoke(item: StoreForControl) {
        fragment
            .findNavController()
            .navigate(StoreDetailAction(item.id))
    }
}
