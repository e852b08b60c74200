/*
 * Resumes a suspended DispatchingCollector.emit call: invokeSuspend saves the incoming result,
 * sets the sign bit of label and calls emit again with a null value and this continuation. The
 * suppression permits subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow5

import app.flow2.DispatchingCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation of DispatchingCollector.emit: keeps the resumed result and the state-machine label
class MapEmitContinuation(
    val collector: DispatchingCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    var result: Result<Any?> = Result.success(null)
    var label = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
