/*
 * Opens the stores-on-map screen with the store of every check in the currently loaded MultiCheck;
 * the emitted Unit serves only as a trigger.
 */
package multiorder.confirm

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.saas.directions.ActionToStoresOnMap
import com.quarovex.saas.ma.ui.multi_order_confirm.MultiOrderConfirmFragment

class StoreListNavigator(private val fragment: MultiOrderConfirmFragment) {
    suspend fun emit(value: Unit) {
        // Reads the view model's current state instead of the emitted value, so nothing navigates
        // while no data is loaded.
        fragment.viewModel.checksState.value.data?.let { multiCheck ->
            fragment.findNavController().navigate(
                ActionToStoresOnMap(
                    stores = multiCheck.checks.map { it.store }.toTypedArray<StoreMappable>(),
                    source = "Поле адреса аптеки на экране «Подтверждение заказа»"
                )
            )
        }
    }
}
