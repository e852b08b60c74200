package app.checkout

import app.home.request

/** The thanks of the store the app was installed from ([vendorId], null for any other). */
class AppStoreResource(private val repository: DeviceRegistrar, private val vendorId: Int?) {
    fun asFlow() = request { repository.apiService.fetchThanks(vendorId).items }
}
