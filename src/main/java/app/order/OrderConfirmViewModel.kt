/*
 * Drives the order confirmation screen from the saved store check, order type, uuid and
 * verification flag, turning one-shot requests from public methods into flows the screen collects.
 * transformLatest cancels work still running when a newer request arrives, and shareIn or stateIn
 * keep the upstream running only while it is collected. A submitted order's id goes on to
 * tracking. Requesting an SMS code stores the session id that code confirmation later reads, so
 * requestCode must come before confirmCode.
 */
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
import com.quarovex.data.api.models.Session
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderingResult
import com.quarovex.data.valueobject.Parameter
import com.quarovex.data.valueobject.PhoneVerification
import com.quarovex.data.valueobject.OrderItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf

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
     * Each required argument uses !!, so a missing key throws NullPointerException when the view
     * model is built.
     */
    val store = savedStateHandle.get<Check>("storeForOrder")!!
    val orderType = savedStateHandle.get<OrderType>("type")!!

    val needProtekVerification = savedStateHandle.get<Boolean>("needProtekVerification")!!

    val orderUuid = savedStateHandle.get<String>("orderUuid")!!

    /**
     * Pairs the session resource with the first wants-email row, or null when there is none; until
     * both sources emit, the screen sees a loading session and null.
     */
    val orderState = combineLatest(
        clientRepository.observeSession(),
        clientRepository.clientDao.getWantsEmail().map { it.firstOrNull() }
    ) { session, wantsEmail -> Pair(session, wantsEmail) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0), Pair(Resource.loading(null), null))

    /**
     * With no replay, a request sent while nothing collects the derived flow is lost; the one
     * buffer slot lets tryEmit succeed without suspending, and a second request while it is full
     * is dropped.
     */
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Each refresh re-checks the same saved store, by the unique-order repository when
     * needProtekVerification is set and otherwise by the stock repository.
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
    /**
     * Emits loading first so the screen can show progress, then the single result of confirming.
     */
    val confirmResults = confirmRequests
        .transformLatest {
            emit(Resource.loading(null))
            emit(ordersRepository.confirmOrder(store, orderType, orderUuid))
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    val trackRequests = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    /**
     * Values come from the order ids that orderEvents forwards; each is passed to trackOrder and
     * re-emitted after it returns.
     */
    val sharedEvents = trackRequests
        .transformLatest { value ->
            trackOrder(value)
            emit(value)
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    val benefitRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /**
     * Refreshes and benefit strings both trigger a recalculation, and the value emitted on start
     * makes one calculation run before any request; until then collectors see the saved store as a
     * success.
     */
    val resourceState = merge(refreshRequests.map { orderUuid }, benefitRequests)
        .onStart { emit("") }
        .transformLatest { benefit ->
            emit(ordersRepository.calculateOrder(store, benefit))
        }
        .map { Resource.success(it) }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.success(store))

    /**
     * Carries no data, only a signal derived from each new resourceState value.
     */
    val orderDetails = resourceState
        .map { Unit }
        .onSingle()
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed())

    /**
     * Recomputed whenever the calculated check or the BENEFIT_PERCENT parameter changes; null
     * while the check resource has no data.
     */
    val benefitState = combine(
        resourceState,
        parametersRepository.parameterFlow("BENEFIT_PERCENT")
    ) { checkResult, percent ->
        checkResult.data?.toBenefitCalculatorState(benefitPercent = percent.asFloat())
    }
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), null)

    val orderEventsRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * A second confirmation cancels a submission still running; any result with data forwards its
     * id to trackRequests, which suspends if that buffer is full.
     */
    val orderEvents = orderEventsRequests
        .transformLatest {
            emitAll(ordersRepository.submitOrder(store, orderType, needProtekVerification, orderUuid))
        }
        .onEach { result -> result.data?.let { trackRequests.emit(it.id) } }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    // The tracker worker is started whether or not the status request succeeded.
    suspend fun trackOrder(timeoutMillis: Long) {
        // An error from the status request is only printed and not rethrown.
        try {
            ordersRepository.apiService.trackOrderStatus(timeoutMillis)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            OrderTrackerWorker.start(getApplication<Application>(), timeoutMillis)
        }
    }

    // The contacts, the phone check by SMS code and the store's check again, as the confirmation screen's handlers call them.
    private val near = savedStateHandle.get<Near>("near")

    private val prevOrderId = savedStateHandle.get<Long>("prevOrderId")

    val checkUpdate: Flow<Resource<Check>> = refreshedState.onStart { emit(Resource.success(store)) }

    fun updateCheck() {
        refreshRequests.tryEmit(Unit)
    }

    private val clientState = MutableStateFlow<ClientInfo?>(null)

    /**
     * Each holder gets its own shallow copy, so the state flow and the repository don't share one
     * instance.
     */
    fun saveClientInfo(client: ClientInfo) {
        clientState.value = client.copy()
        ordersRepository.orderClient = client.copy()
    }

    /**
     * Places the order with these contacts; the email goes only to a client who gave one.
     */
    fun confirmOrder(name: String, phone: String, email: String?) {
        saveClientInfo(ClientInfo(name, phone, email, email != null))
        orderEventsRequests.tryEmit(Unit)
    }

    private val phoneRequests = MutableStateFlow<String?>(null)

    /**
     * Whether the phone is verified with the pharmacy's loyalty programme; only asked when the
     * order needs it.
     */
    val phoneVerification: Flow<Resource<PhoneVerification>> = phoneRequests
        .filterNotNull()
        .distinctUntilChanged()
        .transformLatest { phone ->
            if (needProtekVerification) {
                emit(Resource.loading<PhoneVerification>(null))
                emit(
                    try {
                        // Only the digits are sent, so "(12) 34-5" becomes "12345".
                        Resource.success(clientRepository.api.fetchPhoneVerification(phone.filter { it.isDigit() }))
                    } catch (e: Exception) {
                        Resource.error(e)
                    }
                )
            }
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    fun onPhoneChanged(phone: String?) {
        // Null or empty input is ignored, so the last non-empty phone stays in effect.
        if (!phone.isNullOrEmpty()) phoneRequests.value = phone
    }

    private val codeRequests = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /**
     * The SMS with the code: its session tells how long until the next one may be asked.
     */
    val smsSendState: Flow<Resource<Session>> = codeRequests
        .transformLatest { phone ->
            emit(Resource.loading<Session>(null))
            emit(
                try {
                    // Saves the session id under "session" in saved state, where code confirmation
                    // reads it.
                    Resource.success(clientRepository.api.requestProtekCode(phone.filter { it.isDigit() }))
                        .also { session -> savedStateHandle["session"] = session.data?.id }
                } catch (e: Exception) {
                    Resource.error(e)
                }
            )
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(0))

    fun requestCode(phone: String) {
        codeRequests.tryEmit(phone)
    }

    /**
     * The code from the SMS and the client's name it is confirmed for.
     */

    private val confirmation = MutableStateFlow(Pair("", ""))

    /**
     * The pair is set before the request so that the confirmation step reads this code and name
     * when it runs.
     */
    fun confirmCode(code: String, name: String) {
        confirmation.value = code to name
        confirmRequests.tryEmit(Unit)
    }

    /**
     * The SMS code confirmed for the client's name, in the session the code was sent in; the
     * order's store, type and uuid stay as they are.
     */
    private suspend fun OrderRepository.confirmOrder(check: Check, type: OrderType, uuid: String): Resource<Unit> = try {
        // Reads the session stored by the code request and the latest code and name; any exception
        // comes back as an error resource.
        Resource.success(clientRepository.api.confirmProtekCode(savedStateHandle.get<String>("session").orEmpty(), confirmation.value.first, confirmation.value.second))
    } catch (e: Exception) {
        Resource.error(e)
    }

    private suspend fun currentCityId(): Long =
        ordersRepository.citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city")

    /**
     * The store's check again for the order's lines, by the check of the order type.
     */
    private suspend fun checkStoreAgain(check: Check): Check {
        val cityId = currentCityId()
        val lines = check.positiveItems.map { CartItem(it.id, it.availableQuantity) }
        val list = when (orderType) {
            OrderType.STORE -> ordersRepository.buildOrderCheck(cityId, check.store.id, lines, null, near, false, null).list
            OrderType.STOCK -> stockOrdersRepository.submitStockCheck(cityId, check.store.id, lines.map { it.toStockLine() }, near).list
            // These types check only the first item, so an empty item list throws
            // NoSuchElementException; a null requested quantity falls back to the available one,
            // so null and 3 give 3.
            OrderType.PREORDER, OrderType.DISCOUNTED -> check.items.first().let {
                uniqueOrdersRepository.checkUniqueItemOrder(cityId, check.store.id, it.id, it.requestedQuantity ?: it.availableQuantity, orderType, near).list
            }
        }
        // Of the returned checks only the one for this store is kept; a null list or no match
        // throws.
        return list?.firstOrNull { it.store.id == check.store.id } ?: throw IllegalStateException("The store has no check")
    }

}
