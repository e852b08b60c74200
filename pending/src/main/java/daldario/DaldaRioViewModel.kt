package daldario

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Prompt
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import repository.AppRepository
import app.checkout.StoreFlowLambda

class DaldaRioViewModel(
    appRepository: AppRepository
) : ViewModel() {

    val promptState: StateFlow<Resource<Prompt>>

    init {
        // Null cities are skipped. transformLatest cancels a running prompt load when the city
        // changes, so only the newest city's prompt is emitted.
        promptState = appRepository.dataSource.flowOfCurrentCity()
            .filterNotNull()
            .transformLatest(
                StoreFlowLambda(appRepository)
            )
            .stateIn(
                CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
                SharingStarted.Eagerly,
                Resource.loadingWithoutData()
            )
    }
}
