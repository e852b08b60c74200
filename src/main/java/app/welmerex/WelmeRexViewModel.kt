/*
 * Keeps one order id in query and turns it into two eagerly shared streams of repository results:
 * a brief and the full order details. Setting a new id makes flatMapLatest cancel the loads for
 * the previous id and start new ones. Both streams collect on the IO dispatcher inside the view
 * model scope, so they stop when the view model is cleared.
 */
package app.welmerex

import app.checkout.OrderRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

@OptIn(ExperimentalCoroutinesApi::class)
internal class WelmeRexViewModel(
    ordersRepository: OrderRepository
) : ViewModel() {

    val query: MutableStateFlow<Long?> = MutableStateFlow(null)

    /**
     * The raw query, including the initial null, goes to loadWelmeRex, so a brief load starts
     * before any query is set.
     */
    val brief: StateFlow<Resource<Order>> = query
        .flatMapLatest { ordersRepository.loadWelmeRex(it) }
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = Resource.loadingWithoutData()
        )

    /**
     * Unlike brief, details skips null ids, so it keeps its loading value until a query is set.
     */
    val details: StateFlow<Resource<Any?>> = query
        .filterNotNull()
        .flatMapLatest {
            ordersRepository.loadOrder(it)
        }
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = Resource.loading(null)
        )

}
