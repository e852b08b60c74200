/*
 * Acts as a suspend lambda that reads the incoming value as a millisecond timeout, then re-emits
 * every item of the CityTimedFlow built with it.
 */
package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class TimedFlowLambda(
    private val variant: Int,
    private val timeoutMessage: String,
    private val repository: GroupsRepository,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, value: Any?) {
        // A value that is not a Number throws ClassCastException, and 1500.9 truncates to 1500.
        val timeoutMillis = (value as Number).toLong()
        val f = CityTimedFlow(timeoutMillis, timeoutMessage, repository, variant).flow()
        flowCollector.emitAll(f)
    }

}
