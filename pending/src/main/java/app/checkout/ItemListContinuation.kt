package app.checkout

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ItemListContinuation(
    val owner: ApiRequestRouter,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks a resume, so execute reuses this continuation instead of wrapping it.
        this.label = this.label or Int.MIN_VALUE
        return owner.execute(this)
    }
}
