/*
 * Handles each store emitted on the view model's navigation flow. It logs an order analytics event
 * built from the store's highlight label, its address map and its item maps, then navigates to
 * order confirmation for that store as a stock order.
 */
package app.flow5

import app.analytics4.fetchOrderEvent
import androidx.navigation.fragment.findNavController
import app.cart.ViewDataMappers
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.ma.ui.stock_stores_for_order.StockStoresForOrderFragment
import java.util.UUID

class NavigateToOrderLambda(
    private val fragment: StockStoresForOrderFragment,
) : suspend (Check) -> Unit {
    override suspend fun invoke(check: Check) {
        // Reports the order event, then opens the order screen.
        AnalyticsReporter.reportEvent(
            AnalyticsEvent.fetchOrderEvent(
                fragment,
                ViewDataMappers.storeHighlightLabel(check.highlight),
                ViewDataMappers.checkAddressToMap(check),
                ViewDataMappers.itemsInStoreToMaps(check.items),
            ),
        )
        // orderUuid keeps the value from the nav args or, when that is absent, makes a random
        // UUID. A null protekVerification counts as false. near comes from the first
        // DistanceFilterable in filteredStores, or is null when there is none.
        fragment.findNavController().navigate(
            ActionToOrderConfirm(
                storeForOrder = check,
                type = OrderType.STOCK,
                needProtekVerification = check.protekVerification == true,
                orderUuid = fragment.navArgs.orderUuid ?: UUID.randomUUID().toString(),
                prevOrderId = fragment.navArgs.prevOrderId,
                near = fragment.viewModel.filteredStores.value
                    .filterIsInstance<CheckFilterable.DistanceFilterable>()
                    .firstOrNull()
                    ?.toNear(),
            ),
        )
    }
}
