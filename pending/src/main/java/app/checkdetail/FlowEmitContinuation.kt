/*
 * Holds the suspended state of a ResourceFilterCollector.emit call. On resumption it stores the
 * result, sets label's top bit and calls emit again with this object and a null value.
 */
package app.checkdetail

import multiorder.confirm.ResourceFilterCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation(private val collector: ResourceFilterCollector, completion: Continuation<Any?>?) :
  ContinuationImpl(completion) {
  @JvmField
  var result: Any? = null

  @JvmField
  var label = 0
  override fun invokeSuspend(o: Result<Any?>): Any? {
    result = o
    label = label or Int.MIN_VALUE
    return collector.emit(null, this@FlowEmitContinuation)
  }
}
