/*
 * Before following an order, asks for the notification permission when the context needs it, and
 * otherwise goes straight to the view model's order refresh.
 */
package app.orderdetails

import app.errors.needsNotificationPermission
import com.quarovex.data.valueobject.Order
import com.quarovex.saas.ma.ui.order_details.OrderDetailFragment

class NotificationPermissionLambda(private val fragment: OrderDetailFragment) {

    suspend fun invoke(order: Order) {
        with(fragment) {
            if (requireContext().needsNotificationPermission) {
                notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                viewModel.refreshOrder()
            }
        }
    }

}
