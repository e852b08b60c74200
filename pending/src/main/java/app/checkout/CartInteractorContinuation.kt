/*
 * Resume frame for CartInteractor.execute: it stores the completed result, sets the sign bit of
 * state so a resumption can be told from a first call, and passes itself back to execute.
 */
package app.checkout

import api.ApiService
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CartInteractorContinuation(
    val owner: CartInteractor,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var state: Int = 0
    var api: ApiService? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.state = this.state or Int.MIN_VALUE
        return owner.execute(this)
    }
}
