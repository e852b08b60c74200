/*
 * This is the continuation through which the fragment's suspending adjustPeekHeight is resumed. On
 * resumption it stores the result, flags label, and re-enters adjustPeekHeight with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.check.fragment

import kotlin.coroutines.jvm.internal.ContinuationImpl

class StateMachineContinuation(
    val fragment2: OrderStoresMapFragment,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {

    var fragment: OrderStoresMapFragment? = null

    var result: Any? = null
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // This sets the sign bit and keeps the step number in the low bits, so label 1 becomes
        // -2147483647.
        label = label or Int.MIN_VALUE
        return fragment2.adjustPeekHeight(this)
    }
}
