// ContinuationImpl and Result.value belong to the standard library's internal coroutine API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import app.order.flow.FlowMapCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes FlowMapCollector.emit with its saved state
internal class QueryEmitContinuation(
    @JvmField val collector: FlowMapCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The raw outcome, failure included, is kept rather than thrown here.
        this.result = result.value
        // Sets only the sign bit; the low bits keep the state, so 1 becomes -2147483647.
        state = state or Int.MIN_VALUE
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
