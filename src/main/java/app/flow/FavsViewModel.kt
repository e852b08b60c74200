/*
 * Holds the favourites screen state. A search query drives a shared product stream whose pairs are
 * split into paging data and a Meta state. A separate favourites paging stream is rebuilt whenever
 * the current city or the favourite set changes. Removing a warning may save its code, edits the
 * current Meta and bumps a page index so pageIndexState emits anew.
 */
package app.flow

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.analytics4.TokenProvider
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.DeviceRegistrar
import app.cart.observeAllFavoriteItems
import app.common.combineLatest
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.NotificationSetting
import com.quarovex.data.valueobject.Warning
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
class FavsViewModel(itemsRepository: CartSyncManager, val appRepository: DeviceRegistrar
) : ItemsViewModel(
    itemsRepository,
    initialFilterables =
    listOf(ItemFilterable.SortFilterableV2(null))
), TokenProvider {
    val queryState: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * flatMapLatest cancels the running search when the query changes. The filter is read once per
     * query, so a filter change alone does not rerun the search. Replay 1 gives both derived flows
     * the latest pair.
     */
    val latestItems = queryState.flatMapLatest { query ->
        itemsRepository.getProductsForSearch(query, filterState.value, 10)
    }.shareIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.WhileSubscribed(), 1)
    val pagedItems = latestItems.mapLatest { item -> item.first }.cachedIn(viewModelScope)
    /**
     * Stays null until the first search result arrives, and is only collected while it has
     * subscribers.
     */
    val metaState = latestItems.mapLatest { item -> item.second }.stateIn(
        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.WhileSubscribed(), null
    )

    val pageIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    /**
     * Emits the index plus one, so index 0 gives 1; the value is null until a subscriber starts
     * collection.
     */
    val pageIndexState = pageIndex.flatMapLatest { indexes ->
        val page = indexes + 1

        return@flatMapLatest flow {
            emit(page)
        }

    }.stateIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.WhileSubscribed(), null)
    /**
     * The meta from the latest search result serves as the selected item.
     */
    override val selectedItem: StateFlow<Meta?>
        get() = metaState

    override val primaryName: String
        get() = "Избранное"

    override val secondaryName: String?
        get() = null
    /**
     * The favourites list only triggers a reload; its contents are unused. The city ID, cast to
     * Long, selects the favourites source, and flatMapLatest switches to the newest paging flow.
     */
    val favoritesPaging = combineLatest(itemsRepository.citiesDao.observeCurrentCityId().filterNotNull(),
            itemsRepository.observeAllFavoriteItems().distinctUntilChanged()
    ) { storeId, _ ->
        itemsRepository.getFavorites(storeId as Long)
    }.flatMapLatest { it }.cachedIn(viewModelScope)

    val refreshEvents = MutableSharedFlow<List<NotificationSetting>>(extraBufferCapacity = 5)
    /**
     * Replay 0 means subscribers that arrive late miss earlier signals.
     */
    val refreshSignals = refreshEvents.transformLatest(
        StateFlowLambda(1, this)
    ).shareIn(CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO), SharingStarted.WhileSubscribed(), 0)

    override suspend fun fetchData(): List<Any> {
        return emptyList()
    }
    suspend fun removeWarning(data: Warning) {
        // The code is saved only for warnings that close permanently and carry a code.
        if (data.closesPermanently == true && data.code != null) {
            appRepository.saveToken(data.code!!)
        }
        // Edits the current Meta's warnings in place. If the warning is not in the list, the list
        // is unchanged, and a null list stays null.
        metaState.value?.let { value ->
            val error = metaState.value
            val update = error?.warnings?.let { warnings ->
                warnings.toMutableList()
                        .also { it.remove(data) }.toList()
            }
            value.warnings = update
        }
        // Incrementing the index makes pageIndexState emit a new page number after the removal.
        this.pageIndex.value = this.pageIndex.value + 1
    }


}
