package melverix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderRepository
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreAndOrders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/** The client's active orders on the map: the stores they wait in, with the orders of each. */
class MelveRixViewModel(ordersRepository: OrderRepository) : ViewModel() {

    val stores: StateFlow<Resource<List<StoreAndOrders>>> = ordersRepository.ordersOnMap()
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    /** What the map shows: the stores, loading while they come. */
    val state: StateFlow<Resource<List<StoreAndOrders>>>
        get() = stores
}
