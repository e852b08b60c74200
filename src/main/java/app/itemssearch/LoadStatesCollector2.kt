/*
 * A three-argument suspending block that returns its second argument, a CombinedLoadStates, and
 * drops the first. invoke builds a fresh instance, stores the states, and runs invokeSuspend once
 * with a successful Unit result, so the value comes back without suspending.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.itemssearch

import androidx.paging.CombinedLoadStates
import app.common.ResultFailures
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Passes the paging load states through, ignoring the first value
 */
class LoadStatesCollector2(arity: Int, completion: Continuation<Any?>?) 
    : SuspendLambda(arity, completion), Function3<Any?, Any?, Any?, Any?> {

    var states: CombinedLoadStates? = null

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val create = LoadStatesCollector2(3, p3 as Continuation<Any?>)
        create.states = p2 as CombinedLoadStates?
        return create.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        ResultFailures.throwOnFailure(result)
        return this.states
    }
}
