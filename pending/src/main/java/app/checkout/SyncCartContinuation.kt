package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SyncCartContinuation(
    val owner: CartSyncManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resume, so syncCart reuses this continuation instead of making
        // another.
        this.label = this.label or Int.MIN_VALUE
        return owner.syncCart(null, this)
    }
}
