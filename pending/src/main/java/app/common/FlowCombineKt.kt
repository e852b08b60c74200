package app.common

import app.flow3.CombineLambda
import app.flow3.CombinedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest

public fun combineLatest2(
    flow: Flow<*>,
    flow2: Flow<*>,
    transform: x8.r_2
): ChannelFlowTransformLatest<*, *> {
    var arr = arrayOf<Flow<*>>(flow, flow2);
    // The two-flow transform goes in CombineLambda's second slot; the three- and four-flow
    // variants use the first.
    var j = CombineLambda(null, transform);
    // Flows are handed over as a fresh copy of the array, kept in argument order.
    return FlowKt.F(CombinedFlow(arr.copyOf(2), 0), j);
}

public fun combineLatestWithState(
    flow: Flow<*>,
    flow2: Flow<*>,
    flow3: StateFlow<*>,
    flow4: Flow<*>,
    transform: x8.t_2
): ChannelFlowTransformLatest<*, *> {
    var arr = arrayOf<Flow<*>>(flow, flow2, flow3, flow4);
    var j = CombineLambda(transform, null);
    // The StateFlow sits third, and the trailing index differs per variant: 0, 1, 2.
    return FlowKt.F(CombinedFlow(arr.copyOf(4), 2), j);
}

public fun combineLatest3(
    flow: Flow<*>,
    flow2: Flow<*>,
    flow3: Flow<*>,
    transform: x8.s_2
): ChannelFlowTransformLatest<*, *> {
    var arr = arrayOf<Flow<*>>(flow, flow2, flow3);
    var j = CombineLambda(transform, null);
    return FlowKt.F(CombinedFlow(arr.copyOf(3), 1), j);
}
