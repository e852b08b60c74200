/*
 * Holds the state of a confirmation screen for a multi-store check and places its order. Its
 * arguments come from the SavedStateHandle. refreshTrigger drives a repository stream into
 * checksState, which in turn feeds the events and benefitState streams. createOrder pushes an
 * OrderStub into actions, and each order created by a collected result is then tracked through
 * trackOrder. Every derived stream runs on viewModelScope with the IO dispatcher and is active
 * only while collected.
 */
package multiorder.confirm

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.CheckRepository
import app.checkout.OrderSubmitAction
import app.checkout.ParameterRepository
import app.checkout.SessionRepository
import app.checkout.ui.LatestTransformFlow
import app.flow3.onSingle as asSingleEvent
import app.checkout.observeMultiCheck
import app.order.ClientInfo
import kotlinx.coroutines.flow.Flow
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.ma.workers.OrderTrackerWorker
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class MultiOrderConfirmViewModel(
    application: Application,
    private val multiOrdersRepository: CheckRepository,
    val clientRepository: SessionRepository,
    parametersRepository: ParameterRepository,
    private val savedStateHandle: SavedStateHandle
) : AndroidViewModel(application) {
    /**
     * Check and order id are required arguments: a missing key makes the non-null assertion throw
     * while the view model is being built.
     */
    val multiCheck: MultiCheck = savedStateHandle.get<MultiCheck>("multiCheck")!!
    val orderUuid: String = savedStateHandle.get<String>("orderUuid")!!
    val location: Location? = savedStateHandle.get<Location?>("location")
    val stores = clientRepository.observeSession()
        .stateIn(
            viewModelScope.plus(Dispatchers.IO),
            SharingStarted.WhileSubscribed(0),
            Resource.loadingWithoutData<Any>()
        )

    /**
     * Each new value restarts the repository observation through flatMapLatest. A StateFlow
     * ignores an assignment equal to its current value, so a refresh must set a different number,
     * for example by incrementing it.
     */
    val refreshTrigger = MutableStateFlow(1)
    /**
     * Starts as a success holding the saved check, so the screen has data before the repository
     * stream emits.
     */
    val checksState = (LatestTransformFlow(
        refreshTrigger.flatMapLatest {
            multiOrdersRepository.observeMultiCheck(multiCheck.code, location)
        },
        2
    ) as Flow<Resource<MultiCheck>>).stateIn(
            viewModelScope.plus(Dispatchers.IO),
            SharingStarted.WhileSubscribed(),
            Resource.success(multiCheck)
        )
    /**
     * Passes on only successful states whose first check's store city supports the visited value.
     * With a replay of zero, anything emitted while nothing collects is lost.
     */
    val events = checksState
        .filter {
            it.isSuccess &&
                    it.data!!.checks.first().store.city.supportsVisitedValue
        }
        .asSingleEvent()
        .shareIn(
            viewModelScope.plus(Dispatchers.IO),
            SharingStarted.WhileSubscribed(),
            0
        )
    val benefitState = checksState
        .combine(parametersRepository.getParameter("BENEFIT_PERCENT")) { cState, pState ->
            if (cState.isSuccess && pState?.value != null) {
                // A benefit applies only from a total of 1500. A total of 1499 gives null, 1500
                // with a parameter value of 5 gives 5.0, and a value that is not a number gives
                // null.
                if (cState.data!!.amountTotal >= 1500) {
                    try {
                        pState.value.toFloat()
                    } catch (e: NumberFormatException) {
                        null
                    }
                } else null
            } else null
        }
        .stateIn(
            viewModelScope.plus(Dispatchers.IO),
            SharingStarted.WhileSubscribed(),
            null
        )
    /**
     * One buffer slot lets tryEmit succeed without suspending. A value emitted while nothing
     * collects actionResultsState is dropped, because the flow keeps no replay.
     */
    val actions = MutableSharedFlow<OrderStub>(extraBufferCapacity = 1)
    /**
     * A new action cancels the submission flow still running for the previous one.
     */
    val actionResultsState = actions.flatMapLatest {
        OrderSubmitAction(it.check, it.uuid, it.prevOrderId, multiOrdersRepository, it.name, it.phone, it.email).asFlow()
    }.onEach {
        if (it.isSuccess) {
            val orderIds = it.data!!.getOrders().map { it.id }
            orderIds.forEach { orderId ->
                viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
                    trackOrder(orderId)
                }
            }
        }
    }.shareIn(
        viewModelScope.plus(Dispatchers.IO),
        SharingStarted.WhileSubscribed(0),
        0
    )

    /**
     * The previous order this one replaces, when there is one (-1 is none).
     */
    private val prevOrderId: Long? = savedStateHandle.get<Long>("prevOrderId")?.takeIf { it > 0 }

    /**
     * The client's contacts as the confirmation screen last held them.
     */
    val clientInfo = MutableStateFlow<ClientInfo?>(null)

    /**
     * Replaces the held contacts. Collectors see the change unless it equals the current value.
     */
    fun saveClientInfo(client: ClientInfo) {
        clientInfo.value = client.copy()
    }

    /**
     * Places the order from the stores of the check for these contacts.
     */
    fun createOrder(name: String, phone: String, email: String?) {
        // Uses the latest check from checksState and falls back to the saved argument when that
        // state has no data. The result of tryEmit is ignored.
        actions.tryEmit(OrderStub(orderUuid, checksState.value.data ?: multiCheck, prevOrderId, name, phone, email))
    }

    /**
     * Confirms the order for the current city. The tracking worker is started in every case, and
     * any failure, including a missing city id, is only printed.
     */
    suspend fun trackOrder(order: Long) {
        try {
            multiOrdersRepository.apiService.confirmOrder(order, multiOrdersRepository.citiesDao.getCurrentCityId()!!)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            OrderTrackerWorker.start(getApplication(), order)
        }
    }
}
