@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import app.flow5.TransformingFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state for a suspended emit on flow. label records where emit continues.
 */
class FlowEmitContinuation(
  val flow: TransformingFlowCollector<*, *>,
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

  var result: Result<Any?> = Result.success(null)

  var label = 0

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the callee that this is a resume, not a fresh call
    this.label = label or Int.MIN_VALUE
    // Re-enters emit with this object. The null value is only passed when resuming.
    return flow.emit(null, this)
  }

}
