/*
 * Loads the what-if data and sends comments through two flows in the view model's scope on the IO
 * dispatcher. Each new topicFlow value restarts the load, and each new comment request cancels any
 * send that is still running.
 */
package ui.whatif.items

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.AppElementRequest
import app.checkout.LocalDataSource
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.WhatIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class WhatIfViewModel(appRepository: DeviceRegistrar) : ViewModel() {
    val topicFlow = MutableStateFlow(0)

    /**
     * Starts as loading without data, and runs the load only while something collects the state.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val whatIfState = topicFlow.transformLatest { emitAll(LocalDataSource(appRepository, 3).asFlow()) }
        .stateIn(
            viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())
    /**
     * tryEmit succeeds while fewer than five requests wait in the buffer and returns false beyond
     * that.
     */
    val commentRequests = MutableSharedFlow<String>(extraBufferCapacity = 5)

    /**
     * Started eagerly with no replay, so a send result emitted while nothing collects is lost.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val commentResults = commentRequests.transformLatest { emitAll(AppElementRequest(appRepository, it, 1).asFlow()) }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, replay = 0)

    /** The load's state, for the header and the state row. */
    val list = whatIfState

    /** The loaded sections, for the list; null while loading or after an error. */
    fun list() = whatIfState.map { (it.data as WhatIf?)?.sections }

}
