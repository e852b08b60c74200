/*
 * Exposes the prompt for the current city as a StateFlow. Each non-null city id from the DAO
 * starts a request through ElementRequestAction. The latest result is shared eagerly on an
 * IO-backed scope tied to the view model, starting from a loading value without data.
 */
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
import app.checkout.DeviceRegistrar
import app.checkout.ElementRequestAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll

class DaldaRioViewModel(
    appRepository: DeviceRegistrar
) : ViewModel() {

    val promptState: StateFlow<Resource<Prompt>>

    init {
        promptState = appRepository.citiesDao.observeCurrentCityId()
            .filterNotNull()
            .transformLatest {
                // transformLatest cancels the previous city's request when a new id arrives, so
                // only the newest city's resources are emitted. The id is cast through Number
                // before widening to Long.
                emitAll(ElementRequestAction(0, appRepository, (it as Number).toLong()).asFlow() as Flow<Resource<Prompt>>)
            }
            .stateIn(
                CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
                SharingStarted.Eagerly,
                Resource.loadingWithoutData()
            )
    }
}
