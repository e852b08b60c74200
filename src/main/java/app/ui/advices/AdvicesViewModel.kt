/*
 * Builds the advices paging stream from two inputs that the fragment writes: a page number and a
 * filter value. A change to either one asks the repository for a new paging flow. Only the newest
 * flow is collected and cached for the screen.
 */
package app.ui.advices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.checkout.AdviceFavoriteUseCase
import kotlinx.coroutines.flow.combine
import com.quarovex.data.valueobject.Advice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

/**
 * Вью модель экрана со списком советов.
 *
 * @param advicesRepository Репозиторий советов.
 */
internal class AdvicesViewModel(
    val advicesRepository: AdviceFavoriteUseCase
) : ViewModel() {

    val pageState: MutableStateFlow<Int> = MutableStateFlow(0)
    val adviceState: MutableStateFlow<Any?> = MutableStateFlow(null)

    /**
     * Starts with the first subscriber and then runs in viewModelScope on IO. It holds null until
     * combine produces its first result.
     */
    val advicesState: StateFlow<Flow<PagingData<Advice>>?> =
        combine(pageState, adviceState) { page, advice ->
            advicesRepository.getAdvices(page, advice)
        }
            .stateIn(
                scope = CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
                started = SharingStarted.Lazily,
                initialValue = null
            )

    @OptIn(ExperimentalCoroutinesApi::class)
    val pagingData: Flow<PagingData<Advice>> =
        advicesState
            .transformLatest { if (it != null) emitAll(it) }
            .cachedIn(viewModelScope)

}
