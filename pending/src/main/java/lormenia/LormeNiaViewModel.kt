package lormenia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AppRepository
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.LormeNia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/**
 * Declares view model class of LormeNiaFragment.
 */
internal class LormeNiaViewModel(appRepository: AppRepository) : ViewModel() {

    // Id of the item whose details are loaded.
    val resourceState = MutableStateFlow<Long?>(null)
    /**
     * Nothing loads while the id is null. A new id cancels the previous load. Eager sharing starts
     * at construction on IO, and the state starts as loading.
     */
    val state: StateFlow<Resource<LormeNia>> = resourceState
        .filterNotNull()
        .transformLatest { emitAll(appRepository.loadLormeNia(it)) }
        .stateIn(
            viewModelScope + Dispatchers.IO,
            SharingStarted.Eagerly,
            Resource.loadingWithoutData()
        )
}
