/*
 * Applies each received Meta to the fragment's brief info adapter, run as a two-argument
 * suspending block. invoke has create build a fresh instance holding the value and runs its
 * invokeSuspend once with a successful Unit result, so nothing suspends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.itemssearch

import app.common.ResultFailures
import com.quarovex.data.api.base.Meta
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Updates the brief info section in the adapter
 */
class BriefInfoUpdater(
    val fragment: ItemsSearchFragment,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    
    var meta: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): BriefInfoUpdater {
        val continuation = BriefInfoUpdater(fragment, completion as Continuation<Any?>)
        continuation.meta = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Meta?, p2 as Continuation<*>) as BriefInfoUpdater).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        ResultFailures.throwOnFailure(result)
        val meta = this.meta as Meta?
        fragment.briefInfoAdapter.apply {
            // A null Meta, or a null itemsMeta along the chain, yields a null briefInfo, and that
            // null is still assigned.
            val info = meta?.itemsMeta?.briefInfo
            // The adapter is marked expanded on every update, whether or not info is null.
            expanded = true
            briefInfo = info
        }
        return Unit
    }
}
