package app.checkout.ui

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.ApiCallLambda
import app.checkout.CartSyncManager
import app.checkout.CityRepository
import app.checkout.LocalStoreRepository
import app.checkout.OrderRepository
import app.map.AddressesViewModel
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.CheckWarning
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.OrderCheck
import com.quarovex.data.valueobject.Prices
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.SearchSuggestAddress
import com.quarovex.data.valueobject.StoreSearchSuggest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * The stores of the current city that can take the checked cart lines as an order from stock
 * (order type STORE), shared by the screen, its list and its map through the
 * storesForOrderFragment graph. The checked filters narrow the list; the filters offered are
 * rebuilt from the stores found.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StoresForOrderViewModel internal constructor(
    val itemsRepository: CartSyncManager,
    val regionsRepository: CityRepository,
    val orderRepository: OrderRepository,
    val storesRepository: LocalStoreRepository,
    internal val addressesRepository: AddressSync,
    val savedStateHandle: SavedStateHandle,
) : AddressesViewModel(addressesRepository) {

    private val scope = viewModelScope + Dispatchers.IO

    /**
     * The filters the screen offers, in the order of its filter row.
     */
    val filterClasses = listOf(
        CheckFilterable.CityFilterable::class,
        CheckFilterable.DistanceFilterable::class,
        CheckFilterable.AvailabilityFilterable::class,
        CheckFilterable.OpennessFilterable::class,
        CheckFilterable.AroundTheClockFilterable::class,
        CheckFilterable.PriceFilterable::class,
        CheckFilterable.AccessibilityFilterable::class,
    )

    /**
     * The filters as the user set them; visibleFilters is what the screen shows.
     */
    val filtersState = MutableStateFlow<List<CheckFilterable>>(emptyList())
    val filterables: StateFlow<List<CheckFilterable>> get() = filtersState

    /**
     * Bumped to check the cart against the stores again, e.g. after an order was placed.
     */
    val refreshTrigger = MutableStateFlow(0)

    /**
     * A store the user picked; the screen confirms it and opens the order confirmation.
     */
    val toastEvents = MutableSharedFlow<Check>(extraBufferCapacity = 1)

    /**
     * Links of warning buttons (resetting the filters, an order from several stores).
     */
    val navigationEvents = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * Route search failures of the distance filter.
     */
    val refreshEvents = MutableSharedFlow<Exception>(extraBufferCapacity = 1)

    /**
     * A store whose address was clicked: its card is collapsed and the map shows it.
     */
    val addressEvents = MutableSharedFlow<Check>(extraBufferCapacity = 1)

    /**
     * Emits after each new check, so the list scrolls back to its top.
     */
    val eventFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val scrollToTopEvents get() = eventFlow

    /**
     * A store card that changed in place (its orders were loaded).
     */
    val refreshCheckEvents = MutableSharedFlow<Resource<Check>>(extraBufferCapacity = 1)

    /**
     * A store card whose orders were asked for (its orders row expanded with none loaded).
     */
    val orderEvents = MutableSharedFlow<Check>(extraBufferCapacity = 1)

    init {
        // The orders are loaded into the check, which then comes again on refreshCheckEvents.
        @Suppress("UNCHECKED_CAST")
        orderEvents.onEach { refreshCheckEvents.emitAll(ApiCallLambda(it, orderRepository, 2).asFlow() as Flow<Resource<Check>>) }.launchIn(scope)
    }

    private val orderId: Long? = savedStateHandle.get<Long>("prevOrderId")?.takeIf { it > 0 }

    private val near = filtersState
        .map { filters -> filters.filterIsInstance<CheckFilterable.DistanceFilterable>().firstOrNull()?.toNear() }
        .distinctUntilChanged()

    /**
     * The check of the checked cart lines in every store of the current city, again whenever the
     * lines, the city, the address of the distance filter or the refresh counter change.
     */
    val orderCheck: StateFlow<Resource<OrderCheck>> = combine(
        (itemsRepository.itemsDao.observeCheckedCartItems() as Flow<List<CartItem>>).distinctUntilChanged(),
        regionsRepository.observeCities().filterNotNull(),
        near,
        refreshTrigger,
    ) { items, city, near, _ -> Triple(items, city, near) }
        .transformLatest { (items, city, near) ->
            emit(Resource.loading<OrderCheck>(null))
            emit(
                try {
                    Resource.success(orderRepository.buildOrderCheck(city.id, null, items, orderId, near, false, null))
                } catch (e: Exception) {
                    Resource.error(e)
                }
            )
            eventFlow.tryEmit(Unit)
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    /**
     * The stores that pass every checked filter.
     */
    val storesFlow: StateFlow<Resource<List<Check>>> = combine(orderCheck, filtersState) { resource, filters ->
        resource.withData(resource.data?.list?.let { applyFilters(it, filters) })
    }.stateIn(scope, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    val checkWarnings: StateFlow<List<CheckWarning>?> = orderCheck.map { it.data?.warnings }
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    val loadingFlow: StateFlow<Boolean> = orderCheck.map { it.isLoading }
        .stateIn(scope, SharingStarted.WhileSubscribed(), true)

    /**
     * The filter row: each offered filter, or none where no store could match it.
     */
    val visibleFilters: StateFlow<List<CheckFilterable>> = combine(orderCheck, storesFlow, filtersState) { all, filtered, filters ->
        val rows = mutableListOf<CheckFilterable?>()
        FilterListFlow(this)(
            { rows.addAll(it) },
            all.data?.list.orEmpty(),
            filtered.data.orEmpty(),
            filters,
        )
        rows.filterNotNull()
    }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    fun applyFilters(checks: List<Check>, filters: List<CheckFilterable>): List<Check> =
        filters.filter { it.isChecked }.fold(checks.asSequence()) { sequence, filter -> filter.filterSequence(sequence) }.toList()

    suspend fun loadCity(): City = withContext(Dispatchers.IO) { regionsRepository.getCurrentCity() }

    suspend fun loadStore(): List<CartItem> = withContext(Dispatchers.IO) { loadStoreCoroutine(this@StoresForOrderViewModel) }

    fun updateDistanceFilters(address: Address?, radius: Int?) {
        filtersState.value = visibleFilters.value.map {
            if (it is CheckFilterable.DistanceFilterable) it.withAddress(address, radius) else it
        }
    }

    fun onAddressResult(bundle: Bundle) {
        updateDistanceFilters(
            bundle.getParcelable<Address>("result_key_address"),
            bundle.getInt("result_key_radius", -1).takeIf { it >= 0 }
        )
    }

    fun onPricesResult(bundle: Bundle) {
        val prices = bundle.getParcelable<Prices>("result_key_prices")
        filtersState.value = visibleFilters.value.map {
            if (it is CheckFilterable.PriceFilterable) it.withPrices(prices) else it
        }
    }

    fun onSuggestResult(bundle: Bundle) {
        bundle.getParcelable<StoreSearchSuggest>("result_key_suggest")?.let {
            updateDistanceFilters(SearchSuggestAddress(it), null)
        }
    }

    fun onRouteResult(bundle: Bundle) {
        val from = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_A")
        val to = bundle.getParcelable<Address>("RESULT_KEY_DESTINATION_B")
        if (from != null && to != null) {
            viewModelScope.launch { distanceFilter(from, to) }
        }
    }

    /**
     * With the permission the stores are checked again, now with the user's location.
     */
    fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) refreshTrigger.value = refreshTrigger.value + 1
    }

    suspend fun distanceFilter(from: Address, to: Address) = distanceFilterCoroutine(this, from, to)

    suspend fun selectStore(check: Check) = selectStoreCoroutine(this, check)
}
