/*
 * Holds the state of a suspended TransformingFlowCollector.emit call; on resumption it records the
 * result, sets the top bit of label and re-enters emit with a null value and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow5

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of TransformingFlowCollector.emit: keeps the resumed result and the state-machine label
class FilterEmitContinuation(
    val collector: TransformingFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result has to be stored before re-entry, because emit is passed null instead of a
        // value.
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
