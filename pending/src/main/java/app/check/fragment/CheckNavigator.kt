/*
 * Turns a pair of a check and an item into a navigation to the replace screen, run as a
 * two-argument suspending block. invoke has create build a fresh instance holding the pair, then
 * runs that instance's invokeSuspend at once with a successful Unit result. Nothing suspends, so
 * each call finishes in one step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.check.fragment

import androidx.navigation.fragment.findNavController
import app.checkout.ui.ActionToReplaceDirections
import app.common.ResultFailures
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.ItemInStore
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class CheckNavigator(
    val fragment: OrderStoresMapFragment,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var pair: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): CheckNavigator {
        val continuation = CheckNavigator(fragment, completion as Continuation<Any?>)
        continuation.pair = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as Pair<*, *>?, p2 as Continuation<*>) as CheckNavigator).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        ResultFailures.throwOnFailure(result)
        // A null or non-Pair value fails these casts. The first element must be a Check and the
        // second an ItemInStore, which supply the item id and the store id.
        val pair = this.pair as Pair<*, *>
        val check = pair.first as Check
        val itemInStore = pair.second as ItemInStore
        fragment.findNavController().navigate(
            ActionToReplaceDirections(
                itemInStore.itemId,
                check.store.id
            )
        )
        return Unit
    }
}
