@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout.ui

import app.order.flow.FlowMapCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Resumes a suspended emit; the sign bit of label marks the call as a resumption.
class EmitContinuationA(
    @JvmField val flow: FlowMapCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored before re-entering emit, so the resumed call can read the outcome of the
        // suspension it was waiting on.
        this.result = result
        label = label or Integer.MIN_VALUE
        return (flow::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
