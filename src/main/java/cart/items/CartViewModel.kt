/*
 * Exposes the cart screen's state as flows built on one shared cart resource. cartResource watches
 * the cart items and the current city, and runs CartWarningsLoader for each new pair. The other
 * cart flows derive from it, so they carry its loading and error status along. Warnings can be
 * dismissed in place, while check and selection changes go to small lambda classes that act on the
 * shared items repository.
 */
package cart.items

import androidx.lifecycle.viewModelScope
import app.cart.ItemsViewModel
import app.cart.observeAllCartItems
import app.checkout.CartFetchAction
import app.checkout.CartSyncManager
import app.checkout.CartWarningsLoader
import app.checkout.PreferencesStore
import app.checkout.DeviceRegistrar
import app.checkout.LocalStoreRepository
import androidx.datastore.preferences.core.edit
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Warning
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class CartViewModel(
    itemsRepository: CartSyncManager,
    val storesRepository: LocalStoreRepository,
    val appRepository: DeviceRegistrar
) : ItemsViewModel(itemsRepository) {
    /**
     * Pairs the view model's scope with the IO dispatcher, so the shared flows below collect off
     * the main thread and stop when the view model is cleared.
     */
    private val ioScope = viewModelScope + Dispatchers.IO
    /**
     * Each new value restarts the whole cart pipeline and its sync. Assigning the current value
     * again does nothing, since StateFlow drops equal values.
     */
    val countState = MutableStateFlow(0)

    /**
     * Upstream runs only while collected, so restartSync runs again each time collection starts
     * with no earlier subscribers. Item changes less than 250 ms apart collapse into the last one.
     * A new list or city cancels the loader still running for the old one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cartResource = countState.transformLatest {
        // cart items with a positive quantity, oldest first
        emitAll(
            itemsRepository.observeAllCartItems()
                .debounce(250)
                .distinctUntilChanged()
                .transformLatest { items ->
                    // Priced again for the current city whenever the city changes
                    emitAll((itemsRepository.citiesDao.observeCurrentCity() as Flow<City?>).filterNotNull()
                        .transformLatest { city -> emitAll(CartWarningsLoader(city.id, itemsRepository, items).asFlow()) })
                }
                .onStart { itemsRepository.restartSync(true, true, true) }
        )
    }.stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())
    /**
     * Keeps the resource's status and replaces its data with the warning text and the
     * store-or-stock flag; both are null while there is no data.
     */
    val cartSummary = cartResource.mapLatest {
        it.withData(
            Pair(
                it.data?.getOrderWarningText(),
                it.data?.isStoreOrStockOrder
            )
        )
    }.stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    val cartItems2 = cartResource.mapLatest { CartAllCheckedMapper().map(it) }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    val cartTotals = cartResource.mapLatest { CartItemsMapper().map(it) }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))

    // bumped to re-emit the current warnings
    private val selectionState = MutableStateFlow(0)

    /**
     * After removeWarning mutates the held object, the StateFlow would not emit it again. Bumping
     * selectionState restarts this collection, which receives the current resource anew with its
     * shortened warning list.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectionCount = selectionState.transformLatest {
        emitAll(
            cartResource
                .mapLatest { it.withData(it.data?.warnings) }
        )
    }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    /**
     * Sums the quantities: rows of 2 and 3 give 5. The result is null while data or its items are
     * null.
     */
    val cartCount = cartResource.map { it.data?.items?.sumOf { item -> item.quantityInCart } }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    /**
     * The extra buffer of 5 lets emitters run ahead of the collector without suspending. Because
     * warnings subscribes eagerly, events are not dropped for lack of a subscriber.
     */
    val warningEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    /**
     * Each event cancels the fetch still running and starts a new one. Sharing starts at once and
     * replays nothing, so late collectors see only later results.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val warnings = warningEvents.transformLatest {
        emitAll(CartFetchAction(itemsRepository, 2).asFlow())
    }.shareIn(ioScope, SharingStarted.Eagerly, 0)

    /**
     * Dismissal is stored only for permanent warnings that have a code, but every dismissed
     * warning is removed from the current cart data.
     */
    suspend fun removeWarning(warning: Warning) {
        if (warning.closesPermanently == true && warning.code != null) {
            itemsRepository.preferences.dataStore.edit {
                it[PreferencesStore.removedCartWarningsKey] = (it[PreferencesStore.removedCartWarningsKey] ?: emptySet()) + warning.code!!
            }
        }
        val data = cartResource.value.data
        // Changes the held data in place. remove takes out the first equal warning, and nothing
        // changes when data or warnings are null.
        data?.warnings = data?.warnings?.let {
            it.toMutableList().apply { remove(warning) }.toList()
        }
        // Without this bump, selectionCount would not see the in-place change.
        selectionState.value += 1
    }

    /**
     * The cart as the fragment's lambdas read it.
     */
    val cart get() = cartResource

    /**
     * Quantity and sum of the checked rows that can be ordered, and the number of stores that
     * have every item.
     */
    val cartFooter = cartResource.mapLatest { resource ->
        resource.withData(resource.data?.let { CartSummary.of(it.items, it.fullStoresQuantity) })
    }.stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))

    /**
     * A share request loads a link to the checked rows.
     */
    val shareRequests get() = warningEvents

    suspend fun loadStuff() = LoadCartLambda(this)(viewModelScope)

    suspend fun updateItem(item: Item, selected: Boolean) = UpdateItemQuantityLambda(this, item, selected)(viewModelScope)

    suspend fun updateSelection(selected: Boolean) = UpdateSelectionLambda(this, selected)(viewModelScope)

    /**
     * Takes the checked rows off the cart.
     */
    fun removeCheckedItems() {
        // Works on a snapshot of the current value and sets each checked row to quantity 0 in
        // turn. Nothing happens while the cart has no data.
        viewModelScope.launch(Dispatchers.IO) {
            cartResource.value.data?.items?.filter { it.isChecked }?.forEach {
                itemsRepository.updateQuantity(it.id, 0, true)
            }
        }
    }

    // The flows under the names the cart screen reads them by.
    val cartItemsFlow get() = selectionCount
    val favoriteIdsFlow get() = favoriteItems
    val removedItemsFlow get() = cartItems
    val messagesFlow get() = warnings
    val progressFlow = cartResource.map { it.isLoading }
    /**
     * Emits only resources that carry an error.
     */
    val eventsFlow = cartResource.map { it.error }.filterNotNull()
    val promoFlow = MutableStateFlow<String?>(null)

    /**
     * The cart's rows that can be ordered beside its footer: sharing needs at least one row.
     */
    val totalsFlow = cartFooter.combine(cartTotals) { footer, items -> CartTotals(footer, items.data.orEmpty(), null) }

    class CartTotals(val summary: Resource<out CartSummary>, val favs: List<Item>, val favsTitle: String?)
}
