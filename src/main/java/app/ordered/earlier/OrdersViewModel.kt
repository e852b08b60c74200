/*
 * Exposes orders as a StateFlow that reloads whenever the pending id or a refresh event changes,
 * but only once pending holds a non-null id.
 */
package app.ordered.earlier

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.OrderRepository
import kotlinx.coroutines.flow.combineTransform
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class OrdersViewModel(ordersRepository: OrderRepository) : ViewModel() {

    val pending = MutableStateFlow<Long?>(null)

    val refreshEvents: MutableSharedFlow<Unit>

    val ordersState: StateFlow<Any?>

    init {
        // With a replay of 4, the initial tryEmit succeeds and is replayed. The first load
        // therefore starts as soon as pending becomes non-null, without an explicit refresh.
        val events = MutableSharedFlow<Unit>(4)
        events.tryEmit(Unit)
        this.refreshEvents = events
        val combine = combineTransform<Long, Unit, Any?>(pending.filterNotNull(), refreshEvents, OrdersFilterLambda(ordersRepository))
        val viewModelScope = viewModelScope
        // Lazily starts collecting on the first subscriber and keeps going for the scope's
        // lifetime. Until a result arrives, subscribers see loading without data.
        this.ordersState = combine.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData<Any?>())
    }
}
