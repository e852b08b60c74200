/*
 * Emits a pager's pages, or one empty PagingData when no pager exists yet, so the list clears
 * between filter changes.
 */
package app.items2

import androidx.paging.PagingData
import app.paging.PagerWithMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

public suspend fun FlowCollector<PagingData<Any>>.collectPagingData(pagerWithMeta: PagerWithMeta?) {
    if (pagerWithMeta != null) {
        emitAll(pagerWithMeta.pager.flow as Flow<PagingData<Any>>)
    } else {
        emit(PagingData.empty())
    }
}
