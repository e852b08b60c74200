@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package callbacks

import com.quarovex.data.valueobject.Resource
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the resume state for a suspended updateProgress call on viewRef. label records where that
 * call continues.
 */
class ResourceLoadContinuation(
  val viewRef: StockStoresForOrderMapFragment,
  completion: ContinuationImpl?
) : ContinuationImpl(completion) {

  var result: Result<Any?> = Result.success(null)

  var label = 0

  var owner: StockStoresForOrderMapFragment? = null

  var resource: Resource? = null

  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // The sign bit tells the callee that this is a resume, not a fresh call
    this.label = label or Int.MIN_VALUE
    // Re-enters updateProgress with this object, so it continues from label instead of starting
    // over.
    return viewRef.updateProgress(null, this)
  }

}
