/*
 * Handles links tapped in StoresForOrderFragment. A reset link unchecks every visible filter. Any
 * other link is passed on to navigation with the order's identifiers appended, and a multi-stores
 * link is also reported to analytics after it is navigated.
 */
package app.checkout.ui

import app.analytics4.fromFragment
import androidx.navigation.fragment.findNavController
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.errors.navigateToUrl
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_for_order.StoresForOrderFragment

class StoresForOrderDeepLinkHandler(private val fragment: StoresForOrderFragment) {
    suspend operator fun invoke(url: String) {
        when (url) {
            "ma://resetfilters" -> {
                // Unchecks every visible filter
                val viewModel = fragment.viewModel
                val checkedFilters = viewModel.visibleFilters.value.map { it.copyWithChecked(false) }
                // Replaces the whole filtersState value with the unchecked list built from
                // visibleFilters.
                viewModel.filtersState.value = checkedFilters
            }
            else -> {
                val payloadWithOrderId = "$url?orderUuid=${fragment.navArgs.orderUuid}&prevOrderId=${fragment.navArgs.prevOrderId}"
                payloadWithOrderId.navigateToUrl(
                    fragment.findNavController(),
                    R.id.storesForOrderFragment,
                    false,
                    "\u0412\u043e\u0440\u043d\u0438\u043d\u0433 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u00ab\u0412\u044b\u0431\u043e\u0440 \u0430\u043f\u0442\u0435\u043a\u0438\u00bb"
                )
            }
        }
        when (url) {
            "ma://multi-stores" -> {
                AnalyticsReporter.reportEvent(AnalyticsEvent.fromFragment(fragment))
            }
        }
    }
}
