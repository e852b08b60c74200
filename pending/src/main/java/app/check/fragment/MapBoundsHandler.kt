/*
 * Passes each new map bounds value, which may be null, to the fragment's updateSelectedMarker, run
 * as a two-argument suspending block. invoke has create build a fresh instance holding the bounds
 * and starts invokeSuspend in state 0. state marks the resume point: the call either finishes at
 * once, or returns the suspension marker and is later resumed in state 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.check.fragment

import app.common.ResultFailures
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import ru.alneria.sdk.coordinates.GeoRect

class MapBoundsHandler(
    val fragment: OrderStoresMapFragment,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var state = 0

    var bounds: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): MapBoundsHandler {
        val continuation = MapBoundsHandler(fragment, completion as Continuation<Any?>)
        continuation.bounds = value
        return continuation
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as GeoRect?, p2 as Continuation<*>) as MapBoundsHandler).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutine_suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                ResultFailures.throwOnFailure(result)
                val bounds = this.bounds as GeoRect?
                state = 1
                if (fragment.updateSelectedMarker(bounds, this) === coroutine_suspended) {
                    return coroutine_suspended
                }
            }
            1 -> {
                ResultFailures.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit
    }
}
