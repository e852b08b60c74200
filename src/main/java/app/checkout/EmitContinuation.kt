/*
 * Resume frame for ResourceFlowCollector.emit: when the suspended emit completes it records the
 * result, sets the sign bit of label to mark resumption, and re-invokes emit with a null value and
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class EmitContinuation(
    val owner: ResourceFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (owner::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
