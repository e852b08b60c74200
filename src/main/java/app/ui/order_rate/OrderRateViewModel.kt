/*
 * Backs the order-rating screen. It loads the order named by the saved "orderId" argument and
 * tracks which rating index and which photo Uri the client has picked. resourceState is the shared
 * source, and the subject, count, summary and state streams all derive from it and from
 * mutableIndex, so selectRating changes what they emit. Stubs pushed into eventSource are each
 * handed to ProductFlowBuilder on the IO dispatcher, and that output surfaces as result. The share
 * text parameter is read a single time, starting when the model is created.
 */
package app.ui.order_rate

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderRepository
import app.checkout.ParameterRepository
import android.net.Uri
import com.quarovex.data.valueobject.OrderRateResponse
import com.quarovex.data.valueobject.OrderRatesSubjects
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

@OptIn(ExperimentalCoroutinesApi::class)
class OrderRateViewModel(
    val ordersRepository: OrderRepository,
    parametersRepository: ParameterRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Falls back to -1 when the argument is absent. Any id of 0 or less maps to an empty flow
     * below, so resourceState then stays at its initial loading value.
     */
    private val orderId = savedStateHandle.getStateFlow("orderId", -1L)
    val mutableSelection = MutableStateFlow<Uri?>(null)
    private val mutableIndex = MutableStateFlow(0)

    /**
     * flatMapLatest drops the previous order's flow whenever orderId changes, so values for an old
     * id stop reaching resourceState.
     */
    val resourceState = orderId.flatMapLatest { longId ->
        if (longId > 0) {
            ordersRepository.orderFlow(longId) as Flow<Resource<OrderRateResponse>>
        } else {
            emptyFlow()
        }
    }
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.Lazily,
            Resource.loadingWithoutData()
        )

    /**
     * A negative index is treated as 0, and an index past the end gives null rather than throwing:
     * with index 2 and two subjects the result is null.
     */
    val stateMapper = combine(
        resourceState,
        mutableIndex.map { index -> index.coerceAtLeast(0) }
    ) { state, index ->
        state.data?.subjects?.getOrNull(index)
    }

    /**
     * Gives 0 both while data is missing and when the order has no subjects.
     */
    val templatesCount = resourceState.map { state -> state.data?.subjects?.size ?: 0 }

    /**
     * Keeps no replay, so stubs emitted while eventFlow has no collector are lost.
     */
    val eventSource = MutableSharedFlow<RateStub>(extraBufferCapacity = 1)

    /**
     * transformLatest cancels the ProductFlowBuilder work for an earlier stub as soon as a new one
     * arrives; flowOn runs that work on the IO dispatcher.
     */
    val eventFlow = eventSource.transformLatest { stub ->
        ProductFlowBuilder(1, this@OrderRateViewModel).collect(this, stub)
    }.flowOn(Dispatchers.IO)

    /**
     * Only the repository's first value is kept. Eagerly starts collecting at creation, and the
     * state is null until that value arrives.
     */
    val shareStockText = parametersRepository.parameterFlow("TEXT_SHARE_STOCK")
        .map { it.data }
        .take(1)
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, null)

    /** The photo the client adds to the rating, if any. */
    val selection: StateFlow<Uri?>
        get() = mutableSelection

    /** The subjects offered with the rating the client picked. */
    val state = combine(resourceState, mutableIndex) { state, rating -> SubjectLookup()(state, rating) }

    /** The rating's result, once sent. */
    val result: Flow<Resource<*>> = eventFlow.map { it as Resource<*> }

    /** The order's summary (its sum, number, pictures, store) while it loads. */
    val mappedState = resourceState.map { it.withData(it.data?.orderInfo) }

    /**
     * stateMapper clamps a negative value to 0, while state is passed the value unchanged.
     */
    fun selectRating(rating: Int) {
        mutableIndex.value = rating
    }

    fun addPhoto(uri: Uri) {
        mutableSelection.value = uri
    }
}
