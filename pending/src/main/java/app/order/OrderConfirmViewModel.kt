package app.order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.OrderCheckRepository
import app.checkout.OrderRepository
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import app.checkout.StockCheckRepository
import app.common.combineLatest
import app.flow3.onSingle
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.workers.OrderTrackerWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class OrderConfirmViewModel(
    application: Application,
    val ordersRepository: OrderRepository,
    val stockOrdersRepository: StockCheckRepository,
    val uniqueOrdersRepository: OrderCheckRepository,
    val clientRepository: SessionRepository,
    parametersRepository: ParameterRepository,
    val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {

    /**
     * All four saved-state arguments are required; a missing one throws when the view model is
     * created.
     */
    val store = savedStateHandle.get<Check>("storeForOrder")!!
    val orderType = savedStateHandle.get<OrderType>("type")!!

    val needProtekVerification = savedStateHandle.get<Boolean>("needProtekVerification")!!

    val orderUuid = savedStateHandle.get<String>("orderUuid")!!

    /**
     * Starts as a loading session with no email preference, and stops upstream as soon as the last
     * collector leaves.
     */
    val orderState = combineLatest(
        clientRepository.observeSession(),
        clientRepository.clientDao.getWantsEmail().map { it.firstOrNull() }
    ) { session, wantsEmail -> Pair(session, wantsEmail) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0), Pair(Resource.loading(), null))

    /**
     * One buffered slot lets a request be accepted while the collector is busy; transformLatest
     * then cancels the running check.
     */
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * needProtekVerification selects the product-rest check instead of the stock availability
     * check.
     */
    val refreshedState = refreshRequests
        .map { store }
        .transformLatest { check ->
            if (needProtekVerification) {
                emitAll(uniqueOrdersRepository.requestProductRest(check))
            } else {
                emitAll(stockOrdersRepository.requestAvailableProducts(check))
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    val confirmRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val confirmResults = confirmRequests
        .transformLatest {
            // Loading goes out first so progress shows before the confirm call returns.
            emit(Resource.loading())
            emit(ordersRepository.confirmOrder(store, orderType, orderUuid))
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    val trackRequests = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    val sharedEvents = trackRequests
        .transformLatest { value ->
            trackOrder(value)
            // The value is emitted only after trackOrder returns, so subscribers see it once
            // tracking was started.
            emit(value)
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    val benefitRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * The start emission runs one calculation before any request; each refresh recalculates using
     * orderUuid as the benefit argument.
     */
    val resourceState = merge(refreshRequests.map { orderUuid }, benefitRequests)
        .onStart { emit("") }
        .transformLatest { benefit ->
            emit(ordersRepository.calculateOrder(store, benefit))
        }
        .map { Resource.success(it) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.success(store))

    val orderDetails = resourceState
        .map { Unit }
        .onSingle()
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed())

    /**
     * Null while resourceState has no data; recomputed when either the result or the
     * BENEFIT_PERCENT parameter changes.
     */
    val benefitState = combine(
        resourceState,
        parametersRepository.parameterFlow("BENEFIT_PERCENT")
    ) { checkResult, percent ->
        checkResult.data?.toBenefitCalculatorState(benefitPercent = percent.asFloat())
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), null)

    val orderEventsRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val orderEvents = orderEventsRequests
        .transformLatest {
            // Each result that carries data forwards its id into trackRequests, which passes it to
            // trackOrder.
            emitAll(ordersRepository.submitOrder(store, orderType, needProtekVerification, orderUuid))
        }
        .onEach { result -> result.data?.let { trackRequests.emit(it.id) } }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    // The tracker worker is started whether or not the status request succeeded.
    suspend fun trackOrder(timeoutMillis: Long) {
        try {
            // Any failure is only logged.
            ordersRepository.apiService.trackOrderStatus(timeoutMillis)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            OrderTrackerWorker.start(getApplication<Application>(), timeoutMillis)
        }
    }
}
