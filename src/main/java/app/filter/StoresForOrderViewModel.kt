package app.filter

import app.dao.CartDao
import com.quarovex.data.valueobject.CartItem
import kotlinx.coroutines.flow.Flow
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.ApiCallLambda
import app.checkout.CartSyncManager
import app.checkout.CityRepository
import app.checkout.OrderCheckRepository
import app.checkout.OrderRepository
import app.map.AddressesViewModel
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.CheckWarning
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Filterable
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.SearchSuggestAddress
import com.quarovex.data.valueobject.StoreSearchSuggest
import com.quarovex.data.valueobject.UniqueItem
import com.quarovex.data.valueobject.UniqueOrderCheck
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * The stores of the current city that can take one item as a pre-order or at its discounted
 * price (order types PREORDER and DISCOUNTED), shared by the screen and its list through the
 * uniqueStoresForOrderFragment graph. The quantity is chosen on the screen; the checked filters
 * narrow the stores.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class StoresForOrderViewModel internal constructor(
    val itemsRepository: CartSyncManager,
    val regionsRepository: CityRepository,
    internal val addressesRepository: AddressSync,
    val orderRepository: OrderRepository,
    val orderCheckRepository: OrderCheckRepository,
    val savedStateHandle: SavedStateHandle,
) : AddressesViewModel(addressesRepository) {

    private val scope = viewModelScope + Dispatchers.IO

    val itemId: Long = savedStateHandle.get<Long>("itemId")!!
    val orderType: OrderType = savedStateHandle.get<OrderType>("type")!!

    /**
     * The filters the screen offers, in the order of its filter row (CheckFilterCombiner builds
     * each of them).
     */
    val filterClasses = listOf(
        CheckFilterable.DistanceFilterable::class,
        CheckFilterable.OpennessFilterable::class,
        CheckFilterable.AroundTheClockFilterable::class,
        CheckFilterable.AccessibilityFilterable::class,
    )

    /**
     * The filters as the user set them; filteredItems is what the screen shows.
     */
    val filtersInput = MutableStateFlow<List<CheckFilterable>>(emptyList())

    val quantity = MutableStateFlow(1)

    /**
     * Bumped to check the item against the stores again, e.g. after an order was placed.
     */
    val refreshTrigger = MutableStateFlow(0)

    /**
     * Stores left out of the list (an order of this item was placed there).
     */
    val hiddenStoreIds = MutableStateFlow<Set<Long>>(emptySet())

    /**
     * A store whose address was clicked: the map shows it.
     */
    val navigationEvents = MutableSharedFlow<Check>(extraBufferCapacity = 1)

    /**
     * A store the user picked for the order.
     */
    val errorEvents = Channel<Check>(Channel.BUFFERED)

    /**
     * A store card that changed in place.
     */
    val check = MutableSharedFlow<Resource<Check>>(extraBufferCapacity = 1)

    /**
     * A store card whose orders were asked for (its orders row expanded with none loaded); the
     * orders are loaded into the check, which then comes again on check.
     */
    val orderEvents = MutableSharedFlow<Check>(extraBufferCapacity = 1)

    init {
        @Suppress("UNCHECKED_CAST")
        orderEvents.onEach { check.emitAll(ApiCallLambda(it, orderRepository, 2).asFlow() as Flow<Resource<Check>>) }.launchIn(scope)
    }

    /**
     * The cart's lines, again whenever the cart changes.
     */
    @Suppress("UNCHECKED_CAST")
    val cartItems = (itemsRepository.itemsDao as CartDao).observeCartItems() as Flow<List<CartItem>>

    private val near = filtersInput
        .map { filters -> filters.filterIsInstance<CheckFilterable.DistanceFilterable>().firstOrNull()?.toNear() }
        .distinctUntilChanged()

    /**
     * The check of the item in the chosen quantity in every store of the current city, again
     * whenever the city, the quantity, the address of the distance filter or the refresh counter
     * change.
     */
    val orderCheck: StateFlow<Resource<UniqueOrderCheck>> = combine(
        regionsRepository.observeCities().filterNotNull(),
        quantity,
        near,
        refreshTrigger,
    ) { city, quantity, near, _ -> Triple(city, quantity, near) }
        .transformLatest { (city, quantity, near) ->
            emit(Resource.loading<UniqueOrderCheck>(null))
            emit(
                try {
                    Resource.success(orderCheckRepository.checkUniqueItemOrder(city.id, null, itemId, quantity, orderType, near))
                } catch (e: Exception) {
                    Resource.error(e)
                }
            )
        }
        .stateIn(scope, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    /**
     * The item as last checked: its price, amount and the most that may be ordered.
     */
    val brand: StateFlow<UniqueItem?> = orderCheck.map { it.data?.item }.filterNotNull()
        .stateIn(scope, SharingStarted.WhileSubscribed(), null)

    /**
     * The stores that pass every checked filter and are not hidden.
     */
    val checks: StateFlow<Resource<List<Check>>> = combine(orderCheck, filtersInput, hiddenStoreIds) { resource, filters, hidden ->
        resource.withData(resource.data?.list?.filter { it.store.id !in hidden }?.let { applyFilters(it, filters) })
    }.stateIn(scope, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    val checkWarnings: StateFlow<List<CheckWarning>> = orderCheck.map { it.data?.warnings.orEmpty() }
        .stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * The filter row: each offered filter, or none where no store could match it.
     */
    val filteredItems: StateFlow<List<CheckFilterable>> = combine(orderCheck, checks, filtersInput) { all, filtered, filters ->
        val rows = mutableListOf<Filterable?>()
        with(CheckFilterCombiner(this)) {
            FlowCollector<List<Filterable?>> { rows.addAll(it) }.invoke(all.data?.list.orEmpty(), filtered.data.orEmpty(), filters)
        }
        rows.filterIsInstance<CheckFilterable>()
    }.stateIn(scope, SharingStarted.WhileSubscribed(), emptyList())

    fun applyFilters(checks: List<Check>, filters: List<CheckFilterable>): List<Check> =
        filters.filter { it.isChecked }.fold(checks.asSequence()) { sequence, filter -> filter.filterSequence(sequence) }.toList()

    suspend fun loadCity(): City = withContext(Dispatchers.IO) { regionsRepository.getCurrentCity() }

    fun loadItems(): List<UniqueItem> = listOfNotNull(brand.value)

    fun incrementQuantity() {
        quantity.value = quantity.value + 1
    }

    fun decrementQuantity() {
        if (quantity.value > 1) quantity.value = quantity.value - 1
    }

    fun retry() {
        refreshTrigger.value = refreshTrigger.value + 1
    }

    fun resetFilters() {
        filtersInput.value = filteredItems.value.map { it.copyWithChecked(false) }
    }

    /**
     * An address chosen for the distance filter: from the address list, the map or the search.
     */
    fun modifyDeliveryAddress(bundle: Bundle) {
        val address = bundle.getParcelable<Address>("result_key_address")
            ?: bundle.getParcelable<StoreSearchSuggest>("result_key_suggest")?.let { SearchSuggestAddress(it) }
            ?: return
        val radius = bundle.getInt("result_key_radius", -1).takeIf { it >= 0 }
        filtersInput.value = filteredItems.value.map {
            if (it is CheckFilterable.DistanceFilterable) it.withAddress(address, radius) else it
        }
    }

    /**
     * With the permission the stores are checked again, now with the user's location.
     */
    fun onLocationPermissionResult(isGranted: Boolean) {
        if (isGranted) retry()
    }
}
