@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemquestion

import app.flow5.TransformingFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * This is the resumption frame for emit. result and label keep its state between suspensions.
 */
internal class FlowEmitContinuation(val collector: TransformingFlowCollector, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {

    var result: Result<Any?> = Result.success(null)

    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit flags a resumption so emit() continues its state machine instead of starting anew.
        this.label = this.label or Int.MIN_VALUE
        // emit is re-entered with a null value and this continuation.
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
