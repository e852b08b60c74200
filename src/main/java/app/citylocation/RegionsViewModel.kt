/*
 * Exposes two repository-backed flows. Bumping counter reloads the city list into regionsState,
 * and each City passed to selectCity goes through events into the update flow shared as cities.
 * Both are transformLatest chains, so a new input cancels the work still running for the previous
 * one. Both run on the IO dispatcher only while something collects them.
 */
package app.citylocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CityRepository
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus
import app.nav.CommonUtils

class RegionsViewModel(val regionsRepository: CityRepository) : ViewModel() {
    val counter = MutableStateFlow(0)

    /**
     * Keeps the 5 newest selections, so each time cities restarts its upstream, it receives them
     * again.
     */
    private val events =
        MutableSharedFlow<Any>(
            replay = 5,
        )

    val regionsState =
        counter.transformLatest<Int, Any?> {
            RegionFlowLambda(0, this@RegionsViewModel).invoke(this, it)
        }.stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            Resource.loadingWithoutData<Any?>(),
        )

    /**
     * With replay 0, update results emitted while nobody collects are not kept for later
     * subscribers.
     */
    val cities =
        events.transformLatest<Any, Any?> {
            RegionFlowLambda(1, this@RegionsViewModel).invoke(this, it)
        }.shareIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.WhileSubscribed(),
            replay = 0,
        )

    fun incrementCounter() {
        CommonUtils.addToFlow(counter.value, 1, counter)
    }

    /** Stores [city] as the current one; the outcome comes through [cities]. */
    fun selectCity(city: City) {
        events.tryEmit(city)
    }
}
