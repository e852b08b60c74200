/*
 * Turns an optional pager into a stream of paging data for a flow transform: a non-null pager's
 * own flow is forwarded in full, and null yields a single empty page set.
 */
package app.flow4

import androidx.paging.PagingData
import app.paging.PagerWithMeta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PagingDataLoader() : suspend (FlowCollector<PagingData<Any>>, Any?) -> Unit {
    /** The form the orders view model builds it in: arity and continuation of the lambda. */
    constructor(arity: Int, continuation: Any?) : this()

    /**
     * Narrows the untyped value, so anything other than a PagerWithMeta or null throws
     * ClassCastException here.
     */
    override suspend fun invoke(collector: FlowCollector<PagingData<Any>>, value: Any?) = invoke(collector, value as PagerWithMeta?)

    suspend fun invoke(collector: FlowCollector<PagingData<Any>>, pagingData: PagerWithMeta?) {
        if (pagingData != null) {
            // emitAll suspends until the pager's flow completes or the collecting coroutine is
            // cancelled.
            @Suppress("UNCHECKED_CAST") collector.emitAll(pagingData.pager.flow as Flow<PagingData<Any>>)
        } else {
            collector.emit(PagingData.empty<Any>())
        }
    }
}
