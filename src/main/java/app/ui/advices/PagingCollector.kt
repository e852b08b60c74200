package app.ui.advices

import androidx.paging.Pager
import androidx.paging.PagingData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PagingCollector {
    // Forwards the pager's pages, or a single empty page when there is no pager
    suspend fun collect(collector: FlowCollector<PagingData<Any>>, pager: Pager<Any, Any>?) {
        if (pager != null) {
            collector.emitAll(pager.flow)
        } else {
            // Sending one empty page, rather than nothing, still gives collectors a list to
            // render.
            collector.emit(PagingData.empty())
        }
    }
}
