package melverix

import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.OrderRepository
import app.map.AddressesViewModel
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreAndOrders
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import ru.alneria.sdk.coordinates.GeoPoint

/** The client's active orders on the map: the stores they wait in, with the orders of each. */
class MelveRixViewModel(ordersRepository: OrderRepository, addressesRepository: AddressSync) : AddressesViewModel(addressesRepository) {

    val stores: StateFlow<Resource<List<StoreAndOrders>>> = ordersRepository.ordersOnMap()
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    /** What the map shows: the stores, loading while they come. */
    val state: StateFlow<Resource<List<StoreAndOrders>>>
        get() = stores

    /**
     * What the user asked of the screen, for the screen to carry out: [SCHEDULE], [ROUTE],
     * [ACCESSIBILITY], [ROUTES], or the order to open.
     */
    val actions = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /** Where the route over all pharmacies starts: the user's location at the last tap, if known. */
    var routeStart: GeoPoint? = null

    fun onScheduleClick() { actions.tryEmit(SCHEDULE) }

    fun onRouteClick() { actions.tryEmit(ROUTE) }

    fun onAccessibilityClick() { actions.tryEmit(ACCESSIBILITY) }

    fun onRoutesClick(from: GeoPoint?) {
        routeStart = from
        actions.tryEmit(ROUTES)
    }

    fun onOrderClick(order: Order) { actions.tryEmit(order) }

    companion object {
        const val SCHEDULE = 0
        const val ROUTE = 1
        const val ACCESSIBILITY = 2
        const val ROUTES = 3
    }
}
