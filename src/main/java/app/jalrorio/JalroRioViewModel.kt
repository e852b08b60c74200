package app.jalrorio

import androidx.lifecycle.viewModelScope
import app.action.SuspendAction
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.StoreDependencies
import app.map.AddressesViewModel
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreForControl
import com.quarovex.data.valueobject.StoreForControlFilterable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

/**
 * The pharmacy checks screens' shared state (scoped to the storesControl graph, so the list and the
 * map see the same): the current city's pharmacies from the shop, narrowed by the search query.
 */
class JalroRioViewModel(
    private val storeDependencies: StoreDependencies,
    private val cityRepository: CityRepository,
    addressSync: AddressSync
) : AddressesViewModel(addressSync) {

    /** Loads and filters off the main thread; cancelled with viewModelScope. */
    private val ioScope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO)

    val searchQuery = MutableStateFlow("")

    /** The list's filters (the city, the distance from an address, stores without photos), as the screen sets them. */
    val filters = MutableStateFlow<List<StoreForControlFilterable>>(emptyList())

    /** The load of the filters the screen starts with. */
    private val initialLoad: Job

    init {
        // The filters the screen starts with: the current city, no distance, stores with or without photos.
        initialLoad = ioScope.launch { filters.value = listOf(StoreForControlFilterable.CityFilterable(cityRepository.getCurrentCity()), StoreForControlFilterable.DistanceFilterable(false, null, null, true, true), StoreForControlFilterable.NoPhotoFilterable(false, true)) }
    }

    /** The city filter's pharmacies: loading, then the list or the error. */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val cityStores: StateFlow<Resource<List<StoreForControl>>> =
        filters.mapNotNull { it.filterIsInstance<StoreForControlFilterable.CityFilterable>().firstOrNull()?.city }.distinctUntilChangedBy { it.id }.flatMapLatest { city ->
        object : SuspendAction<List<StoreForControl>>() {
            override suspend fun execute(): List<StoreForControl> = storeDependencies.apiService
                .fetchControlStores(mapOf("city_id" to city.id)).items
        }.asFlow() }.stateIn(ioScope, SharingStarted.Eagerly, Resource.loadingWithoutData())

    /** The city's load with the loaded pharmacies whose address or brand holds the query, ignoring case, through the checked filters. */
    val filteredStores: StateFlow<Resource<List<StoreForControl>>> = combine(cityStores, searchQuery, filters) { stores, query, filters ->
        stores.withData(stores.data?.let { data -> filters.filter { it.isChecked }.fold(data.asSequence().filter { store ->
            query.isBlank() || listOfNotNull(store.address, store.brand).any { it.contains(query.trim(), ignoreCase = true) }
        }) { sequence, filter -> filter.applyFilter(sequence) }.toList() })
    }.stateIn(ioScope, SharingStarted.Eagerly, Resource.loadingWithoutData())

    /** The filtered pharmacies (none while loading or after an error). */
    val visibleStores: StateFlow<List<StoreForControl>> = filteredStores.map { it.data.orEmpty() }.stateIn(ioScope, SharingStarted.Eagerly, emptyList())

    /** A store whose photo button was pressed (the list's and the map's load-photo buttons). */
    val cityEvents = MutableSharedFlow<StoreForControl>(extraBufferCapacity = 5)

    /** The id of a store whose photos are to be shown. */
    val storeEvents = MutableSharedFlow<Long>(extraBufferCapacity = 5)

    /** A store the list asked to show on the map; the last one waits (replay 1) until the map shows it. */
    val addressEvents = MutableSharedFlow<StoreForControl>(1)

    /** The region the screen was opened for; the map drops it with [addressEvents] once it has shown a store. */
    val regionEvents = MutableSharedFlow<Long>(1)

    /** The stores to show on the map, one at a time: each store the list asked for. */
    fun observeStores(): Flow<StoreForControl> = addressEvents

    /** The promos above the tabs: the shop sends none for the pharmacy checks. */
    val promos: Flow<List<Any>> = flowOf(emptyList())

    /** A route asked for between two addresses; a request that nobody collects is dropped. */
    val routeRequests = MutableSharedFlow<Pair<Address, Address>>(extraBufferCapacity = 1)

    fun onDestinationsSelected(from: Address, to: Address) {
        routeRequests.tryEmit(from to to)
    }

    fun onQueryChanged(query: String) {
        searchQuery.value = query
    }

    /** Whether the location permission was granted; null until the screen has asked. */
    val permissionGranted = MutableStateFlow<Boolean?>(null)

    /** Only the distance filter is rebuilt: checked exactly when an address is given, the other filters pass unchanged. */
    fun setAddress(address: Address?, radius: Int?) {
        viewModelScope.launch {
            initialLoad.join()
            filters.value = filters.value.map {
                if (it is StoreForControlFilterable.DistanceFilterable) StoreForControlFilterable.DistanceFilterable(
                    address != null, address, radius, it.isVariable, it.isEnabled
                ) else it
            }
        }
    }
}
