/*
 * Wraps the owner view model's regions repository load as a two-argument suspend lambda. Invoke
 * builds a fresh instance tied to the given continuation, then runs its body once with a
 * successful Unit result and returns whatever load returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.checkout.ui

import app.common.ResultFailures
import app.util3.SuspendFunction2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class RefreshSuspendLambda(
    val owner: StoresForOrderViewModel,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), SuspendFunction2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        return RefreshSuspendLambda(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The first argument must be a CoroutineScope or this cast throws, yet create ignores it
        // and keeps only the continuation.
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as RefreshSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        ResultFailures.throwOnFailure(result)
        return owner.regionsRepository.load()
    }
}
