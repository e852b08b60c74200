/*
 * Two-argument suspend lambda that ignores the FlowCollector it is given and calls
 * owner.restartSync(true, true, true) once, ending with Unit. Each invoke builds a fresh instance
 * through create and starts it at label 0, and a resumption at label 1 simply finishes.
 */
package app.checkout

import app.util3.SuspendFunction2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.FlowCollector

internal class CollectTriggerLambda(
    private val owner: CartSyncManager,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), SuspendFunction2<FlowCollector<Any?>, Continuation<Any?>?, Any?> {
    var label: Int = 0

    override fun invoke(flowCollector: FlowCollector<Any?>, continuation: Continuation<Any?>?): Any? {
        return (create(flowCollector, continuation) as CollectTriggerLambda).invokeSuspend(Unit)
    }

    override fun create(any: Any?, continuation: Continuation<*>?): Continuation<*> {
        return CollectTriggerLambda(owner, continuation)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            // Advance the label before the call, so a resume after suspension lands in branch 1
            // instead of starting the sync again.
            0 -> { label = 1 }
            1 -> { return Unit }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Passing COROUTINE_SUSPENDED up makes the caller wait; the later resumption returns Unit
        // from branch 1.
        if (owner.restartSync(true, true, true) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
