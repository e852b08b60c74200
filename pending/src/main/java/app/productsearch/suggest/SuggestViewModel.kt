package app.productsearch.suggest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ApiCallLambda
import app.checkout.ApiServiceHolder
import app.common.combineLatest2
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
     * Its value is ignored by the loader; setting a new number requests the current query again.
     */
    val queryFlow = MutableStateFlow(0)

    // Текст поискового запроса.
    val pendingFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    // Загрузка списка поиска.
    private val latest = combineLatest2(queryFlow, pendingFlow) { collector: FlowCollector<Resource<List<Product>>>, _: Int, query: String? ->
        if (query == null) {
            // A null query means no search, so no request is made and nothing is listed.
            collector.emit(Resource.successWithoutData())
        } else {
            val suggestApi = ApiCallLambda(productsRepository, query, 4)
            val f = suggestApi.asFlow()
            collector.emitAll(f)
        }
    }

    // Результаты поиска, загружаемые в IO-диспетчере.
    val resultsState = latest
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.successWithoutData())

}
