/*
 * Opens the stores-on-map screen for the order's store, passing a label that tells which part of
 * the order-detail screen started the navigation.
 */
package app.orderdetails

import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.StoreMappable
import util.KeyValuePair
import com.quarovex.saas.directions.ActionToStoresOnMap
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

/**
 * Переход к карте с аптекой заказа на экране «Детальная заказа», если у аптеки есть координаты.
 */
internal class OrderStoreNavigator(private val fragment: OrderDetailFragment) : suspend (KeyValuePair<Order, Boolean>) -> Unit {
    override suspend fun invoke(pair: KeyValuePair<Order, Boolean>) {
        val it = pair.key
        val second = pair.value
        val store = it.store
        // Without a point the click does nothing: there is no navigation and no feedback.
        if (store.getPoint() != null) {
            // The pair's value picks the label: true gives the map label, false gives the
            // store-address-field label.
            fragment.findNavController().navigate(ActionToStoresOnMap(
                arrayOf<StoreMappable>(store),
                if (second) "Карта с аптекой на экране «Детальная заказа»"
                else "Поле адреса аптеки на экране «Детальная заказа»"
            ))
        }
    }
}
