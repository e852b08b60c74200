/*
 * Suspend callback that opens the stores-on-map destination for the check's single store, with a
 * source label chosen by the paired Boolean.
 */
package app.order

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.saas.directions.ActionToStoresOnMap
import com.quarovex.saas.ma.ui.order_confirm.OrderConfirmFragment

class StoreMapNavigator(
    private val fragment: OrderConfirmFragment
) : suspend (Pair<Check, Boolean>) -> Unit {
    override suspend fun invoke(pair: Pair<Check, Boolean>) {
        val (check, preview) = pair
        // preview true selects the fixed map label and false the address-field label, and the
        // chosen string is passed as the source argument.
        fragment.findNavController().navigate(
            ActionToStoresOnMap(
                stores = arrayOf<StoreMappable>(check.store),
                source = if (preview) {
                    "Карта с аптекой на экране «Подтверждение заказа»"
                } else {
                    "Поле адреса аптеки на экране «Подтверждение заказа»"
                }
            )
        )
    }
}
