/*
 * Closes the given warning by calling the view model's closeWarning extension on it within that
 * scope.
 */
package app.orderdetails

import com.quarovex.data.valueobject.Warning
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class WarningCollector(private val fragment: OrderDetailFragment) {
    suspend operator fun invoke(warning: Warning) {
        with(fragment.viewModel) { warning.closeWarning() }
    }
}
