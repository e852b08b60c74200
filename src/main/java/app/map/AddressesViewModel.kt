/*
 * Exposes the address list to subclasses as a StateFlow built from a ShopDataSource flow over the
 * given AddressSync.
 */
package app.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.ShopDataSource
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

abstract class AddressesViewModel(
    addressesRepository: AddressSync
) : ViewModel() {
    /**
     * Eager sharing starts collecting at construction, on the IO dispatcher inside viewModelScope,
     * so it stops when the view model is cleared; until the first emission the value is loading
     * without data.
     */
    val addresses: StateFlow<Resource<List<Address>>> =
        (ShopDataSource(addressesRepository, 0).asFlow() as Flow<Resource<List<Address>>>)
            .stateIn(
                scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
                started = SharingStarted.Eagerly,
                Resource.loadingWithoutData()
            )
}
