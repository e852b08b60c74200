package app.items2

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cart.BaseItemsViewModel
import app.checkout.CartSyncManager
import app.common.combineLatestWithState
import app.cyvizo.PagerWithMeta
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class ItemsViewModel(
    itemsRepository: CartSyncManager,
) : BaseItemsViewModel(
    itemsRepository = itemsRepository,
    itemsV2InputProvider = null,
    filterables = listOf(
        ItemFilterable.SortFilterableV2(null),
        ItemFilterable.DistanceFilterable(false, null, null, true, true),
        ItemFilterable.AllFilterable(false, true, false, null)
    ),
    columnsCount = 10,
) {

    val query = MutableStateFlow<String?>(null)
    val parentCode = MutableStateFlow<String?>(null)
    val tag = MutableStateFlow<String?>(null)

    /**
     * One shared upstream feeds both the paging data and the meta. Replay of 1 gives late
     * subscribers the latest pager. Lazily starts sharing on the first subscriber and keeps it
     * running until the scope ends.
     */
    val sharedItems: SharedFlow<PagerWithMeta<Any>?> = combineLatestWithState(
        filterables,
        query,
        parentCode,
        tag,
        ItemsFilterCombiner(itemsRepository)::combine
    )
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 1)

    /**
     * cachedIn keeps loaded pages when the view model's collectors resubscribe, such as after a
     * configuration change.
     */
    val pagingData: Flow<PagingData<Any>> = sharedItems
        .transformLatest { collectPagingData(it) }
        .cachedIn(viewModelScope)

    override val selectedItem: StateFlow<Meta?> =
        sharedItems
            .transformLatest {
                // A null pager resets the meta to null while the new filters load.
                if (it != null) {
                    emitAll(it.meta)
                } else {
                    emit(null)
                }
            }
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)
}
