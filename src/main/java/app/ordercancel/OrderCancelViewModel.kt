package app.ordercancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.checkout.OrderListFetcher
import app.checkout.OrderRepository
import app.livedata.OneShotLiveData
import com.quarovex.data.valueobject.CancelReason
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers

class OrderCancelViewModel(
    val ordersRepository: OrderRepository
) : ViewModel() {

    val orderIdTrigger: OneShotLiveData<Long> = OneShotLiveData()

    /**
     * Observed for the view model's life: a OneShotLiveData keeps no value while nothing observes
     * it, and the cancel below reads the reason set before it.
     */
    val titleLiveData: OneShotLiveData<String> = OneShotLiveData<String>().apply { observeForever { } }

    /**
     * Reasons are collected on IO in the view model's scope, so the work ends at the latest when
     * the view model is cleared.
     */
    val cancelReasons: LiveData<Resource<List<CancelReason>>> = OrderListFetcher(
        ordersRepository, 0
    ).asFlow().asLiveData(viewModelScope.coroutineContext + Dispatchers.IO)

    /**
     * Each new orderId starts a fresh cancel request, and switchMap stops following the previous
     * request's LiveData.
     */
    val cancelResult: OneShotLiveData<Resource<Any?>> = orderIdTrigger.switchMap { orderId ->
        this.ordersRepository.cancelOrder(
            orderId, OrderRepository.Scope.ORDERS, titleLiveData.value, null
        ).asLiveData(
            this.viewModelScope.coroutineContext
        )
    }.let { source ->
        // Forwards every cancel result into a dedicated LiveData
        val result = OneShotLiveData<Resource<Any?>>()
        // Every value from the current request is forwarded, and the result stays typed as
        // OneShotLiveData.
        result.addSource(source) { value -> result.value = value }
        result
    }
}
