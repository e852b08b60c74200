/*
 * Holds the loading state for one topic. The state stays a loading value without data until the
 * fragment writes an id to resourceState; each new id or retry then starts a request through
 * ElementRequestAction.
 */
package lormenia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.DeviceRegistrar
import app.checkout.ElementRequestAction
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.LormeNia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * Declares view model class of LormeNiaFragment.
 */
internal class LormeNiaViewModel(appRepository: DeviceRegistrar) : ViewModel() {

    // Id of the item whose details are loaded.
    val resourceState = MutableStateFlow<Long?>(null)

    /** Each retry loads the same topic again. */
    private val retries = MutableStateFlow(0)
    /**
     * transformLatest cancels a running request when the id or retry count changes. Eager sharing
     * on viewModelScope with the IO dispatcher keeps loading even without collectors.
     */
    @Suppress("UNCHECKED_CAST")
    val state: StateFlow<Resource<LormeNia>> = combine(resourceState.filterNotNull(), retries) { id, _ -> id }
        .transformLatest { emitAll(ElementRequestAction(1, appRepository, it).asFlow() as Flow<Resource<LormeNia>>) }
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.Eagerly,
            Resource.loadingWithoutData()
        )

    /**
     * This gives combine a new value, so the current id is requested again.
     */
    fun retry() {
        retries.value++
    }
}
