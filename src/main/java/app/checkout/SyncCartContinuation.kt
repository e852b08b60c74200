/*
 * Resume frame for CartSyncManager.syncCart: when the suspended call completes it keeps the
 * result, sets the sign bit of label so a resumption can be told from a first call, and re-invokes
 * syncCart with a null argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncCartContinuation(
    val owner: CartSyncManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return (owner::syncCart as (String?, Continuation<Any?>) -> Any?).invoke(null, this)
    }
}
