/*
 * Opens the confirmation screen for the check the view model's UI state currently focuses. It
 * passes along the order UUID and previous order id from the fragment's navigation arguments, then
 * reports an analytics event.
 */
package app.multiorder

import app.analytics4.getLatestEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.stores_for_multi_order.StoresForMultiOrderMapFragment

class NavigateToConfirmAction(
    val fragment: StoresForMultiOrderMapFragment
) : suspend (View) -> Unit {

    override suspend fun invoke(view: View) {
        // With nothing focused, no navigation happens, but the event below is still reported.
        fragment.viewModel.uiState.value.second?.let { focused ->
            fragment.findNavController().navigate(
                ActionToMultiOrderConfirm(
                    multiCheck = focused,
                    orderUuid = fragment.navArgs.value.orderUuid,
                    prevOrderId = fragment.navArgs.value.prevOrderId
                )
            )
        }
        val event = AnalyticsEvent.getLatestEvent(fragment)
        AnalyticsReporter.reportEvent(event);
    }
}
