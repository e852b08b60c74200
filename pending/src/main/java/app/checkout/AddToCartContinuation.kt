/*
 * Resume frame for CartSyncManager.addToCart: when the suspended call completes it saves the
 * result, sets the sign bit of label to mark a resumption, and calls addToCart again with null and
 * zero arguments.
 */
package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AddToCartContinuation(
    val repository: CartSyncManager,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return repository.addToCart(null, 0L, 0, 0, this)
    }
}
