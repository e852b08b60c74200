/*
 * Holds the specials list state: the query and favourite filter drive the user id stream through
 * SpecialsPagerLambda, exposed as paging data and as a separate highlights state. Favourite
 * toggles are saved on the IO dispatcher and announced on an events flow passed in by the caller.
 */
package app.specials

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.checkout.FavoriteUpdater
import app.checkout.SpecialsPagerLambda
import app.flow.PagingFlowLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.quarovex.data.valueobject.Special

class SpecialsViewModel(val specialsRepository: FavoriteUpdater) : ViewModel() {

    val queryState = MutableStateFlow("")
    val favoriteState = MutableStateFlow<Boolean?>(null)

    /**
     * Each filter change first emits null, which pagingData turns into an empty page list, then
     * the pager meta for each user id; the result is shared eagerly on IO, starting from null.
     */
    val specials = combineLatest(queryState, favoriteState) { query, favorites ->
        emit(null)
        emitAll(
            specialsRepository.accountRepository.userIds().mapLatest(SpecialsPagerLambda(20, specialsRepository, query, favorites))
        )
    }.stateIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.Eagerly, null)

    @Suppress("UNCHECKED_CAST")
    val pagingData = specials.transformLatest { meta -> if (meta != null) emitAll(meta.pager.flow as Flow<PagingData<Any>>) else emit(PagingData.empty()) }.cachedIn(viewModelScope)
    /**
     * Lazily starts only on the first collector and stays null until then.
     */
    val highlights = specials.transformLatest(PagingFlowLambda(10)).stateIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.Lazily, null)

    /** Saves the special's favourite flag, then tells the other screens through events. */
    fun toggleFavorite(special: Special, events: MutableSharedFlow<Any?>) {
        viewModelScope.launch(Dispatchers.IO) { FavoriteEventLambda(this@SpecialsViewModel, special, events).invoke(this) }
    }
}
