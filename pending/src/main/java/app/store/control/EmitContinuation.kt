/*
 * Resumes a suspended TransformingFlowCollector.emit call: it records the resumed value, flags the
 * label and calls emit again with itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.store.control

import app.flow5.TransformingFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation resumed while TransformingFlowCollector.emit is suspended.
class EmitContinuation(val collector: TransformingFlowCollector, continuation: Continuation<Any>): ContinuationImpl(continuation as Continuation<Any?>) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only the top bit and keeps the lower label bits.
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
