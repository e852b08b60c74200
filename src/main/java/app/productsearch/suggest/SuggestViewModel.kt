/*
 * Turns the current query text into a stream of search results for the suggestion list. Each
 * change to pendingFlow or queryFlow starts a new request and cancels the one still running.
 * Results are shared as a state flow only while someone collects them, and they start as an empty
 * success.
 */
package app.productsearch.suggest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ApiCallLambda
import app.checkout.ApiServiceHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import com.quarovex.data.valueobject.Product
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class SuggestViewModel(
    private val productsRepository: ApiServiceHolder
) : ViewModel() {

    /**
     * Its value is only a trigger, because combine ignores it. Setting a different number reruns
     * the search for the same text; setting an equal value emits nothing.
     */
    val queryFlow = MutableStateFlow(0)

    // Текст поискового запроса.
    val pendingFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    // Загрузка списка поиска.
    @Suppress("UNCHECKED_CAST")
    private val latest: Flow<Resource<List<Product>>> = combine(queryFlow, pendingFlow) { _, query -> query }.flatMapLatest { query ->
        if (query == null) {
            // A null query gives an empty success instead of calling the API.
            flowOf(Resource.successWithoutData())
        } else {
            ApiCallLambda(productsRepository, query, 4).asFlow() as Flow<Resource<List<Product>>>
        }
    }

    // Результаты поиска, загружаемые в IO-диспетчере.
    val resultsState = latest
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.successWithoutData())

}
