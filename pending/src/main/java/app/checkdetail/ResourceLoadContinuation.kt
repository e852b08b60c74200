/*
 * Holds the suspended state of the fragment's applyLoadingState in its result, label, resource and
 * fragment fields. On resumption it stores the result, sets label's top bit and calls
 * applyLoadingState again with this object and a null argument.
 */
package app.checkdetail

import com.quarovex.data.valueobject.Resource
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResourceLoadContinuation(
  private val outer: UniqueOrderStoresMapFragment,
  completion: ContinuationImpl?
) :
  ContinuationImpl(completion) {
  @JvmField
  var result: Any? = null

  @JvmField
  var label = 0

  @JvmField
  var resource: Resource<*>? = null

  @JvmField
  var fragment: UniqueOrderStoresMapFragment? = null
  override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    label = label or Int.MIN_VALUE
    return outer.applyLoadingState(null, this)
  }
}
