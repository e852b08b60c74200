package app.flow4

import androidx.paging.PagingData
import app.cyvizo.PagerWithMeta
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PagingDataLoader {
    suspend fun invoke(collector: FlowCollector<PagingData<Any>>, pagingData: PagerWithMeta?) {
        // emitAll suspends until the pager's flow completes. A null pager emits one empty
        // PagingData, so collectors see an empty list.
        if (pagingData != null) {
            collector.emitAll(pagingData.pager.flow)
        } else {
            collector.emit(PagingData.empty<Any>())
        }
    }
}
