/*
 * Loads the acquaintance list into a state flow and posts item stats. Each new retry counter value
 * restarts the load through `flatMapLatest`, dropping any load still running. The result is shared
 * as a `StateFlow` that starts as loading without data and runs only while collected.
 */
package app.acquaintance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.LocalDataSource
import com.quarovex.data.valueobject.Acquaintance
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
class AcquaintanceViewModel(private val appRepository: DeviceRegistrar) : ViewModel() {
    /** Each retry loads the tasks again. */
    private val retries = MutableStateFlow(0)

    /**
     * `WhileSubscribed()` has no timeout, so the load stops as soon as the last collector leaves
     * and runs again from the current counter when one returns.
     */
    val state =
            retries.flatMapLatest { LocalDataSource(appRepository, 0).flow() as Flow<Resource<List<Acquaintance>>> }
                .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    /**
     * Runs on IO and suspends the caller until the call ends.
     */
    suspend fun sendStats(id: Long) {
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
            appRepository.sendStatsQuietly(2L, id)
        }
    }

    fun retry() {
        // Each increment yields a new value, so the `StateFlow` always emits and every call
        // triggers a reload.
        retries.value++
    }
}
