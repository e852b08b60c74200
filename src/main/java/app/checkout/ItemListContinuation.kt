/*
 * Resume frame for ApiRequestRouter.execute, shared by every route that uses a frame: on
 * completion it unwraps and stores the result, sets the sign bit of label and re-enters the
 * router.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ItemListContinuation(
    val owner: ApiRequestRouter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // getOrThrow rethrows a failed request here, so the router's unwrapping step is reached
        // only with a successful value.
        this.result = result.getOrThrow()
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(this)
    }
}

/** The router's other routes reuse the same frame. */
internal typealias ResponseListContinuation = ItemListContinuation
/**
 * All three aliases name this one class.
 */
internal typealias ElementContinuation = ItemListContinuation
internal typealias CityListContinuation = ItemListContinuation
