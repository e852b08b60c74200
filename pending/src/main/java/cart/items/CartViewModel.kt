package cart.items

import androidx.lifecycle.viewModelScope
import app.cart.ItemsViewModel
import app.checkout.CartFetchAction
import app.checkout.CartRepository2
import app.checkout.CollectTriggerLambda
import app.checkout.DeviceRegistrar
import app.checkout.ItemFlowLambda
import app.checkout.LocalStoreRepository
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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class CartViewModel(
    val itemsRepository: CartRepository2,
    val storesRepository: LocalStoreRepository,
    val appRepository: DeviceRegistrar
) : ItemsViewModel(itemsRepository) {
    /**
     * Flows below run on the IO dispatcher and are cancelled together with viewModelScope.
     */
    private val ioScope = viewModelScope + Dispatchers.IO
    val countState = MutableStateFlow(0)

    /**
     * Each new countState value cancels the running item pipeline and starts a fresh one.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val cartResource = countState.transformLatest {
        // cart items with a positive quantity, oldest first
        emitAll(
            itemsRepository.dao.getItems()
                .debounce(250)
                .distinctUntilChanged()
                .transformLatest(ItemFlowLambda(null, itemsRepository, 1))
                .onStart(CollectTriggerLambda(itemsRepository, null))
        )
    }.stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())
    /**
     * With no data yet, both parts of the pair are null.
     */
    val cartSummary = cartResource.mapLatest {
        it.withData(
            Pair(
                it.data?.getOrderWarningText(),
                it.data?.isStoreOrStockOrder
            )
        )
    }.stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    val cartItems2 = cartResource.mapLatest(CartAllCheckedMapper(2, null))
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    val cartTotals = cartResource.mapLatest(CartItemsMapper(2, null))
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))

    // bumped to re-emit the current warnings
    private val selectionState = MutableStateFlow(0)

    /**
     * Restarting the collection makes cartResource give its current value again, so warnings
     * changed in place by setWarnings reach collectors.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val selectionCount = selectionState.transformLatest {
        emitAll(
            cartResource
                .mapLatest { it.withData(it.data?.warnings) }
        )
    }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    val cartCount = cartResource.map { it.data?.totalQuantity }
        .stateIn(ioScope, SharingStarted.WhileSubscribed(), Resource.loading(null))
    /**
     * Holds up to 5 pending events before emitters wait.
     */
    val warningEvents = MutableSharedFlow<Unit>(5)

    /**
     * A new event cancels a fetch still in progress, and late subscribers get no earlier results.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val warnings = warningEvents.transformLatest {
        emitAll(CartFetchAction(itemsRepository, 2).asFlow())
    }.shareIn(ioScope, SharingStarted.Eagerly, 0)

    suspend fun removeWarning(warning: Warning) {
        // Persist the dismissal only for permanent warnings that have a code.
        if (warning.closesPermanently == true && warning.code != null) {
            appRepository.dismissWarning(warning.code!!)
        }
        // Without loaded data nothing is removed, but the re-emit below still runs.
        val data = cartResource.value.data
        data?.setWarnings(data.warnings?.let {
            // remove drops only the first equal warning.
            it.toMutableList().apply { remove(warning) }.toList()
        })
        selectionState.value += 1
    }
}
