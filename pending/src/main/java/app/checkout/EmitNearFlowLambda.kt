/*
 * Flow step that receives a collector and a Long, builds a NearbyFlow from the repository, that
 * Long, the captured city id, list, near and query, and emits everything that flow produces into
 * the collector. invoke copies the captured values into a fresh instance, stores the collector and
 * the Long, and runs it from label 0.
 */
package app.checkout

import com.quarovex.data.valueobject.Near
import java.util.ArrayList
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.util3.SuspendFunction3

internal class EmitNearFlowLambda(
    completion: Continuation<Any?>?,
    private val repository: OrderRepository,
    private val cityId: Long,
    private val list: ArrayList<Any?>,
    private val near: Near?,
    private val query: String?
) : SuspendLambda(3, completion), SuspendFunction3<FlowCollector<Any?>, Long, Continuation<Any?>?, Any?> {
    private var collector: FlowCollector<Any?>? = null
    private var value: Any? = null
    private var label = 0

    override fun invoke(flowCollector: FlowCollector<Any?>, value: Long, continuation: Continuation<Any?>?): Any? {
        val lambda = EmitNearFlowLambda(continuation, repository, cityId, list, near, query)
        lambda.collector = flowCollector
        lambda.value = value
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                val collector = this.collector!!
                // The Long arrives boxed as Any?, so it is read back through Number.
                val longValue = (value as Number).toLong()
                val flow: Flow<Any?> = NearbyFlow(repository, longValue, cityId, list, near, query).asFlow()
                // Set before emitAll, so a resume after suspension returns Unit from branch 1
                // rather than building and emitting the flow a second time.
                label = 1
                if (collector.emitAll(flow, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> return Unit
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
