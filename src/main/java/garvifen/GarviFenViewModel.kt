/*
 * Builds paged advice lists from the query id and favorite filter; nothing loads while the id is
 * null, each change cancels the previous list through flatMapLatest, and cachedIn shares pages
 * within viewModelScope.
 */
package garvifen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.checkout.AdviceFavoriteUseCase
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

class GarviFenViewModel(
        val advicesRepository: AdviceFavoriteUseCase
) : ViewModel() {

    val queryFlow = MutableStateFlow<Long?>(null)
    val selectedFilter = MutableStateFlow<Boolean?>(null)

    val advicePages = combine(
            queryFlow.filterNotNull(),
            selectedFilter
    ) { q, f ->
        advicesRepository.list(q, f)
    }.flatMapLatest { it }.cachedIn(viewModelScope)
}
