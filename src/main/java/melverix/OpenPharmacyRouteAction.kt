/*
 * Reports the route-to-pharmacy analytics event, then opens a map at the selected store's
 * coordinates through the activity's openMap helper.
 */
package melverix

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import android.view.View
import androidx.core.os.bundleOf
import com.quarovex.data.valueobject.StoreAndOrders
import com.quarovex.saas.ma.ui.orders_on_map.MelveRixFragment
import app.errors.openMap

class OpenPharmacyRouteAction(
    private val fragment: MelveRixFragment,
) {
    suspend fun invoke(view: View) {
        // The event is sent on every call, even when nothing is selected or the store has no point
        // and no map opens.
        AnalyticsReporter.reportEvent(
            AnalyticsEvent(
                "Построение_маршрута_до_аптеки",
                bundleOf(
                    Pair("Экран", "Заказы на карте"),
                ),
            ),
        )
        (fragment.selectedItem() as StoreAndOrders?)?.getPoint()?.let {
            fragment.requireActivity().openMap(it.latitude.value, it.longitude.value)
        }
    }
}
