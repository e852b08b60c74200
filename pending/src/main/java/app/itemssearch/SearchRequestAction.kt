// SuspendLambda belongs to the standard library's internal coroutine API
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

internal class SearchRequestAction(
    @JvmField val repository: AppRepository,
    @JvmField val query: String,
    @JvmField val timeMillis: Long,
    @JvmField val limit: Int?,
    @JvmField val offset: Int,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * Resume point: 0 before the repository call starts, 1 once it has been started.
     */
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Copies every argument into a new instance tied to completion; the scope is not used.
        return SearchRequestAction(repository, query, timeMillis, limit, offset, completion as Continuation<Any?>)
    }

    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? {
        return (create(scope, completion) as SearchRequestAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val repo = repository.itemsRepository3
                // A null limit is passed on as -1; for example, limit = null and offset = 20 call
                // addToCart(query, timeMillis, -1, 20).
                val limitOrDefault = limit ?: -1
                // Set before starting the call so that, if it suspends, the later resume enters
                // branch 1 instead of running it again.
                label = 1
                if (suspend { repo.addToCart(query, timeMillis, limitOrDefault, offset) }
                        .startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
                ) {
                    // This action is the inner call's completion, so its outcome comes back
                    // through invokeSuspend.
                    return COROUTINE_SUSPENDED
                }
            }
            // Only rethrows a failure from addToCart; a successful value is dropped.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
