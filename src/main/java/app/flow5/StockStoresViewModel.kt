package app.flow5

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.ui.TransformedFlow
import app.dao.CartDao
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckWarning
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Resource
import app.common.combineLatestFlow
import kotlinx.coroutines.flow.Flow
import itemdetails.MappedFlow
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import app.map.AddressesViewModel
import app.checkout.AddressSync
import app.checkout.CartSyncManager
import app.checkout.CityRepository
import app.checkout.StockCheckRepository

class StockStoresViewModel(
    val itemsRepository: CartSyncManager,
    val regionsRepository: CityRepository,
    ordersRepository: StockCheckRepository,
    val addressesRepository: AddressSync,
    savedStateHandle: SavedStateHandle,
) : AddressesViewModel(addressesRepository) {

    val searchState = MutableStateFlow<Any>(emptySet<Any>())
    val radius = MutableStateFlow(0)
    val filters = MutableStateFlow<List<CheckFilterable>>(emptyList())
    val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    /** A store check to be shown on the map (OrderFlowLambda kind 13 switches to the map tab). */
    val storesFlow = MutableSharedFlow<com.quarovex.data.valueobject.Check>(extraBufferCapacity = 1)
    val selectedAddress = MutableStateFlow<Address?>(null)

    /**
     * filterNotNull keeps the initial null address away from fetchStores, so stores are fetched
     * only once an address is selected; a change to radius, address or filters fetches again.
     */
    private val latest = combineLatestFlow(
        radius, selectedAddress.filterNotNull(), MappedFlow(filters, 10).distinctUntilChanged(),
    ) { radius, address, filter -> ordersRepository.fetchStores(radius, address, filter) }

    /**
     * Every stateIn below shares this scope: it runs on the IO dispatcher and is cancelled along
     * with the ViewModel.
     */
    private val scope = viewModelScope + Dispatchers.IO

    /**
     * Lazily starts the fetch at the first subscriber and keeps it running until the scope ends.
     */
    val stores = latest.stateIn(scope, SharingStarted.Lazily, Resource.loadingWithoutData())

    val storesWithDistance = combineLatestFlow(
        MappedFlow(stores, 11), searchState, filters,
    ) { stores, excluded, filters -> flow { ResourceFilterLambda()(this, stores as Resource<List<Check>>, excluded as Set<Long?>, filters) } }.stateIn(scope, SharingStarted.Lazily, Resource.loading<List<Check>>(null))

    val storesResult = combineLatestFlow(
        storesWithDistance.mapLatest { it }, MappedFlow(stores, 12), filters,
    ) { result, warnings, filters -> flow { WarningsFilterLambda()(this, result.data, warnings as List<CheckWarning>?, filters) } }.stateIn(scope, SharingStarted.Lazily, null)

    val filterTypes = listOf<KClass<out CheckFilterable>>(
        CheckFilterable.DistanceFilterable::class,
        CheckFilterable.AccessibilityFilterable::class,
    )

    // Filters offered for the loaded stores, in the order of filterTypes.
    val filteredStores: StateFlow<List<CheckFilterable>> = (TransformedFlow(
        combine(
            TransformedFlow(MappedFlow(stores, 6), 25),
            TransformedFlow(MappedFlow(storesWithDistance, 7), 26),
            filters,
        ) { _, _, current ->
            filterTypes.mapNotNull { type -> current.firstOrNull { type.isInstance(it) } }
        },
        27,
    ) as Flow<List<CheckFilterable>>).stateIn(scope, SharingStarted.Lazily, CheckFilterBuilder(this, emptyList(), emptyList(), emptyList()).build().filterNotNull())

    init {
        // Before any store is loaded the filters are what CheckFilterBuilder offers for none (the
        // distance filter, unset), so the distance stage of the fetch finds one.
        filters.value = filteredStores.value
    }

    /**
     * There is no replay, so a route request emitted while nobody is collecting is dropped.
     */
    val routeRequests = MutableSharedFlow<Pair<Address, Address>>(replay = 0, extraBufferCapacity = 1)
    val messages = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    /**
     * A store the user chose: the screen opens its order confirmation.
     */
    val navigation = MutableSharedFlow<Check>(extraBufferCapacity = 1)

    fun applyDistanceFilter(address: Address?, distance: Int?) {
        // This reads the cached filteredStores value, which stays an empty list until something
        // collects it. Only the distance filter gets the new address and radius; the other filters
        // are kept as they are.
        filters.value = filteredStores.value.map { filter ->
            if (filter is CheckFilterable.DistanceFilterable) filter.withAddress(
                address = address, radius = distance
            ) else filter
        }
        // The chosen address starts the fetch (a reset, null, keeps the last one).
        selectedAddress.value = address
    }

    fun resetFilters() {
        // Filters are unchecked rather than removed, so every offered filter type stays in the
        // list.
        filters.value = filteredStores.value.map { it.copyWithChecked(checked = false) }
    }

    suspend fun getCity(): City = withContext(Dispatchers.IO) { regionsRepository.getCurrentCity() }

    suspend fun getItems(): List<CartItem> = withContext(Dispatchers.IO) { (itemsRepository.itemsDao as CartDao).getCartItems() }

    /**
     * With the location permission the stores are checked again, now with the user's location.
     */
    fun updateLocation() {
        radius.value = radius.value + 1
    }

    fun buildRoute(destinationA: Address, destinationB: Address) {
        // A route starts the fetch as a chosen address does; the route itself comes to the filters.
        selectedAddress.value = destinationA
        viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.Main) {
            routeRequests.emit(destinationA to destinationB)
        }
    }
}
