/*
 * Forwards every PagingData from the pager's flow to the collector, or emits a single empty
 * PagingData when no pager is given.
 */
package app.flow4

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.paging.PagerWithMeta

suspend fun FlowCollector<PagingData<Any>>.collectOrderPages(pagerWithMeta: PagerWithMeta?) {
    if (pagerWithMeta != null) {
        @Suppress("UNCHECKED_CAST") emitAll(pagerWithMeta.pager.flow as Flow<PagingData<Any>>)
    } else {
        emit(PagingData.empty())
    }
}
