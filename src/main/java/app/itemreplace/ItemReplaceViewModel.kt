/*
 * Holds the replaced item's id and a second id and turns them into a cached stream of paged
 * analogs, rebuilding the pager whenever either id changes.
 */
package app.itemreplace

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.common.combineLatest2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/** Analogs per page, as the other item lists page them. */
private const val PAGE_SIZE = 20

class ItemReplaceViewModel(itemsRepository: CartSyncManager) : ItemsViewModel(itemsRepository) {

    val sourceId = MutableStateFlow<Long?>(null)
    val targetId = MutableStateFlow<Long?>(null)

    /**
     * Nothing is paged until both ids are non-null. flatMapLatest drops the previous Pager's flow
     * when a new pair arrives, and cachedIn keeps the latest paging data in viewModelScope, so a
     * view that collects again shares the loaded pages.
     */
    val pagedItems = combineLatest2(
        sourceId.filterNotNull(),
        targetId.filterNotNull()
    ) { source, target ->
        emit(Pair(source, target))
    }.flatMapLatest { (source, target) ->
        Pager(PagingConfig(PAGE_SIZE)) {
            ItemReplacePagingSource(itemsRepository, target, source)
        }.flow
    }.cachedIn(viewModelScope)
    val items = pagedItems
}
