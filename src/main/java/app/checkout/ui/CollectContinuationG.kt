/*
 * Acts as the continuation frame for a suspending FlowMapCollector.emit call. On resume it stores
 * the Result, marks the label and calls emit again with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout.ui

import app.order.flow.FlowMapCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectContinuationG(
    val collector: FlowMapCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit is set on each resume, so label 1 becomes Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        // Resumes the suspending emit with this continuation
        @Suppress("UNCHECKED_CAST")
        val emit = FlowMapCollector::emit as (FlowMapCollector, Any?, Continuation<Any?>) -> Any?
        return emit(collector, null, this)
    }
}
