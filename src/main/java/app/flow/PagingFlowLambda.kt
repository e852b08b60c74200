package app.flow

import androidx.paging.PagingData
import app.paging.PagerWithMeta
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Forwards either the paging flow or the meta flow of each emitted PagerWithMeta
class PagingFlowLambda(
    private val caseIndex: Int
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /** The orders view model's form: the lambda's arity, the case, its continuation. */
    constructor(arity: Int, caseIndex: Int, continuation: Any?) : this(caseIndex)

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val pagerWithMeta = value as PagerWithMeta?
        when (caseIndex) {
            // Cases 0 and 12, and 1 to 3, require a non-null PagerWithMeta; a null value throws
            // NullPointerException.
            0, 12 -> collector.emitAll(pagerWithMeta!!.pager.flow)
            1, 2, 3 -> collector.emitAll(pagerWithMeta!!.meta)
            // A null value emits one empty PagingData instead of failing.
            4 -> collector.emitAll(
                pagerWithMeta?.pager?.flow ?: flowOf(PagingData.empty())
            )

            else -> collector.emitAll(pagerWithMeta?.meta ?: flowOf(null))
        }
    }
}
