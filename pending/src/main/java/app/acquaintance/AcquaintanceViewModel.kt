package app.acquaintance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.LocalDataSource
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext

class AcquaintanceViewModel(private val appRepository: DeviceRegistrar) : ViewModel() {
    /**
     * Starts as loading without data; upstream runs only while collected and stops as soon as the
     * last collector leaves.
     */
    val state =
            LocalDataSource(appRepository, 0)
                .flow()
                .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    suspend fun sendStats(id: Long) {
        // Runs on IO under viewModelScope's job, so clearing the view model cancels the call.
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            appRepository.sendStatistics(2L, id)
        }
    }
}
