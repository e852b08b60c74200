/*
 * Holds one order's detail state: the order is loaded by the id and token in saved state and
 * reloaded whenever the refresh trigger is bumped. Screen events go into buffered shared flows and
 * are each mapped to the current order, its id or a message. The id-based ones run an order action
 * whose results are shared eagerly. Closing a warning edits the loaded order in place and bumps a
 * counter so the warning list is recombined.
 */
package app.orderdetails

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.BenefitsLoader
import app.checkout.DeviceRegistrar
import app.checkout.OrderRepository
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Warning
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.flow.SharingStarted.Companion.Eagerly
import kotlinx.coroutines.flow.SharingStarted.Companion.Lazily
import kotlinx.coroutines.flow.SharingStarted.Companion.WhileSubscribed
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class OrderDetailViewModel @Inject constructor(
    application: Application,
    val ordersRepository: OrderRepository,
    private val appRepository: DeviceRegistrar,
    clientRepository: SessionRepository,
    parametersRepository: ParameterRepository,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(application) {

    /**
     * Starts on first collection and then keeps running for the view model's life; it holds
     * loading-without-data until then.
     */
    val clientResource = BenefitsLoader(clientRepository, 2).asFlow().stateIn(viewModelScope + Dispatchers.IO, Lazily, Resource.loadingWithoutData())
    /**
     * Only the first value of this parameter is kept; null until it arrives.
     */
    val shareStockText = parametersRepository.parameterFlow("TEXT_SHARE_STOCK").map { it.data }.take(1)
        .stateIn(viewModelScope + Dispatchers.IO, Lazily, null)

    /**
     * -1 when saved state holds no id.
     */
    val orderIdFlow = savedStateHandle.getStateFlow("orderId", -1L)
    val orderTokenFlow = savedStateHandle.getStateFlow<String?>("orderToken", null)

    val refreshTrigger = MutableStateFlow(0)

    /**
     * The id and token are read only when the trigger fires, so changing them alone loads nothing;
     * each bump cancels the previous load.
     */
    val orderState: StateFlow<Resource<Order>> =
        refreshTrigger.flatMapLatest {
            ordersRepository.getOrder(orderIdFlow.value, orderTokenFlow.value)
        }.stateIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), Resource.loading(null))

    private val ordersChangedCounter = MutableStateFlow(0)
    /**
     * Count of all orders, recounted each time a warning is closed; null until the first list
     * arrives.
     */
    val orderCountState = ordersChangedCounter.flatMapLatest {
        ordersRepository.getAllOrders().map { list -> list.size }
    }.stateIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), null)

    val actionHandledFlow = savedStateHandle.getStateFlow("action_handled", false)
    /**
     * Every action_handled value, including the first false, starts a flow that writes true and
     * emits nothing; this only runs while collected.
     */
    val actionHandledChanges = actionHandledFlow.flatMapLatest {
        flow<Unit> {
            savedStateHandle["action_handled"] = true
        }
    }

    /**
     * Five buffer slots, no replay: a new upstream collection gets no earlier event.
     */
    val actionEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * Maps to the order held at that moment, which is null before the order loads.
     */
    val actionFlow = actionEvents.mapLatest {
        orderState.value.data
    }.shareIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), 0)

    val navigationEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * An event with no loaded order emits nothing.
     */
    val navigationFlow = navigationEvents.flatMapLatest {
        flowOf(orderState.value.data).filterNotNull()
    }.shareIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), 0)

    val snackbarEvents = MutableSharedFlow<CharSequence>(extraBufferCapacity = 5)
    val snackbarFlow = snackbarEvents.flatMapLatest { message ->
        flowOf(message)
    }.shareIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), 0)

    val sharedEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    /**
     * While collected, each event bumps the trigger so the order reloads; the same events also
     * drive the action result in cancelOrderTransientError.
     */
    val sharedFlow = sharedEvents.flatMapLatest {
        flow<Unit> {
            refreshTrigger.emit(refreshTrigger.value + 1)
        }
    }.shareIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), 0)

    val errorEvents = MutableSharedFlow<Throwable>(extraBufferCapacity = 5)
    val errorFlow = errorEvents.flatMapLatest { throwable ->
        flowOf(throwable)
    }.shareIn(viewModelScope + Dispatchers.IO, WhileSubscribed(), 0)

    /**
     * Does nothing before the order loads; otherwise, off the main thread, subscribes to the
     * order's notifications and then runs TrackerStartCoroutine, in that order.
     */
    fun refreshOrder() {
        orderState.value.data?.id?.let { orderId ->
            viewModelScope.launch(viewModelScope.coroutineContext + Dispatchers.IO) {
                ordersRepository.subscribeToNotifications(orderId)
                TrackerStartCoroutine(this@OrderDetailViewModel, orderId).run()
            }
        }
    }

    /**
     * A permanently closing warning with a code has that code saved first. The first equal entry
     * is then dropped from a copy of the list, which is set back on the order. For example, with
     * warnings [A, B], closing A leaves [B] and the counter goes from 0 to 1.
     */
    suspend fun Warning.closeWarning() {
        if (this.closesPermanently == true && this.code != null) {
            appRepository.saveToken(code!!)
        }
        orderState.value.data?.let { order ->
            orderState.value.data?.warnings?.toMutableList()?.let {
                it.remove(this)
                it.toList()
            }.also { order.warnings = it }
        }
        // Bumped so that flows depending on the order's warnings are recomputed
        ordersChangedCounter.value = ordersChangedCounter.value.inc()
    }


    /** The order's warnings, shown again without the ones the client closed. */
    val processedOrders = combine(orderState, ordersChangedCounter) { state, _ -> state.data?.warnings.orEmpty() }

    /** A "yes" to "was the order received?" completes it; a confirmed delete removes it. */
    val completeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)
    val deleteEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 5)

    /**
     * Events that arrive while no order is loaded are dropped.
     */
    private fun orderIdsOf(events: Flow<Unit>): Flow<Long> = events.mapNotNull { orderState.value.data?.id }

    /**
     * Shared eagerly with no replay, so collection starts at once and results emitted while
     * nothing collects are lost.
     */
    @Suppress("UNCHECKED_CAST")
    private fun Flow<Any?>.results() = map { it as Resource<Any?> }.shareIn(viewModelScope + Dispatchers.IO, Eagerly, 0)

    /** A repeat: the order's lines go back into the cart, which then opens. */
    val reorderCartToNavigate = actionFlow.filterNotNull()
        .map { order -> ActionsCollectLambda(this)(order.items) as List<OrderItem> }
        .shareIn(viewModelScope + Dispatchers.IO, Eagerly, 0)

    /** The results of extending the wait, confirming, completing and deleting the order. */
    val reorderBlockedByOrderError = orderIdsOf(navigationEvents).transformLatest(ActionsFlowLambda(this, 6)).results()
    /**
     * Each of these uses transformLatest, so a new event of the same kind cancels an action still
     * running.
     */
    val cancelOrderTransientError = orderIdsOf(sharedEvents).transformLatest(ActionsFlowLambda(this, 4)).results()
    val cancelOrderError = orderIdsOf(completeEvents).transformLatest(ActionsFlowLambda(this, 5)).results()
    val errorSnackbar = orderIdsOf(deleteEvents).transformLatest(ActionsFlowLambda(this, 7)).results()

    /** The action the order was opened with (to cancel, rate, repeat...), until it is handled. */
    val actionHandled = actionHandledFlow.transformLatest(ActionsFlowLambda(this, 3)).filterIsInstance<String>()

    /**
     * Once the flag is true, setting it again emits nothing new, since a state flow skips equal
     * values.
     */
    fun markActionHandled() {
        savedStateHandle["action_handled"] = true
    }
}
