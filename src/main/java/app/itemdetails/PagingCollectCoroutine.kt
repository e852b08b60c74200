/*
 * Feeds a collector the pages of the given pager's flow. When no pager is given, it emits a single
 * empty PagingData.
 */
package app.itemdetails

import androidx.paging.PagingData
import app.paging.PagerWithMeta
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PagingCollectCoroutine : suspend (FlowCollector<PagingData<Any>>, PagerWithMeta?) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<PagingData<Any>>, pager: PagerWithMeta?) {
        if (pager != null) {
            // Casts the pager's flow to PagingData<Any> so it matches the collector's type.
            val flow = pager.pager.flow as kotlinx.coroutines.flow.Flow<PagingData<Any>>
            return flowCollector.emitAll(flow)
        }
        return flowCollector.emit(PagingData.empty())
    }
}
