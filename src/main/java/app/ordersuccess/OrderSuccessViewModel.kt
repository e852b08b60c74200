/*
 * View model exposing repositories; ItemsCountChecker reads the cart quantity through
 * itemsRepository.
 */
package app.ordersuccess

import androidx.lifecycle.ViewModel
import app.checkout.CartSyncManager
import app.checkout.DeviceRegistrar

class OrderSuccessViewModel(
    val itemsRepository: CartSyncManager,
    val appRepository: DeviceRegistrar
) : ViewModel() {

}
