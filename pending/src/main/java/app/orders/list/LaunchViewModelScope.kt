/*
 * Starts SettingsResetter of the fragment's ordersViewModel in a background coroutine.
 */
package app.orders.list

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun OrderListFragment.LaunchViewModelScope() {
    with(ordersViewModel) {
        // IO replaces the scope's dispatcher, and cancellation still follows viewModelScope.
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
            SettingsResetter()
        }
    }
}
