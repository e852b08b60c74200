/*
 * Same resume shape as ItemCollectorContinuation for FlowMapCollector.emit: store the outcome,
 * mark labelState, and call emit again passing this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout.ui

import app.order.flow.FlowMapCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** Continuation of [FlowMapCollector.emit]  */
class ItemCollectorRetryContinuation(
    /** Collector whose emit is resumed  */
    val collector: FlowMapCollector, delegate: Continuation<Any?>?
) : ContinuationImpl(delegate) {
    var result: Any? = null
    var labelState = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // OR with Integer.MIN_VALUE makes labelState negative while leaving its low bits intact;
        // for example 1 becomes -2147483647.
        labelState = labelState or (Integer.MIN_VALUE)
        this.result = result
        return (collector::emit as (Any?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
