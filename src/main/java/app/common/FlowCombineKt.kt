/*
 * Combines two, three or four flows into one flow of results built from their latest values. Each
 * explicit form puts its flows in an array, wraps the transform in CombineLambda and applies it
 * with transformLatest to a CombinedFlow, so a new set of values cancels a transform still running
 * for older ones. The second CombinedFlow argument rises with the flow count: 0, 1, 2. The
 * unchecked casts erase A, B, C and D to Any?, so the caller's type parameters must match what the
 * flows emit, or a ClassCastException appears at runtime. The collector-receiver overloads wrap a
 * lambda that emits on its receiver into the explicit-collector form, and their JvmName
 * annotations keep their JVM signatures from clashing with it.
 */
@file:Suppress("UNCHECKED_CAST")
package app.common

import app.flow3.CombineLambda
import app.flow3.CombinedFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.StateFlow

public fun <A, B, R> combineLatest2(
    flow: Flow<*>,
    flow2: Flow<*>,
    transform: suspend (FlowCollector<R>, A, B) -> Unit
): Flow<R> {
    var arr = arrayOf<Flow<*>>(flow, flow2);
    var transformer = CombineLambda(transform as suspend (FlowCollector<Any?>, Any?, Any?) -> Unit);
    // copyOf gives CombinedFlow a new array of the same length, not the local one.
    return CombinedFlow(arr.copyOf(2), 0).transformLatest(transformer) as Flow<R>;
}

public fun <A, B, C, D, R> combineLatestWithState(
    flow: Flow<*>,
    flow2: Flow<*>,
    flow3: StateFlow<*>,
    flow4: Flow<*>,
    transform: suspend (FlowCollector<R>, A, B, C, D) -> Unit
): Flow<R> {
    var arr = arrayOf<Flow<*>>(flow, flow2, flow3, flow4);
    var transformer = CombineLambda(transform as suspend (FlowCollector<Any?>, Any?, Any?, Any?, Any?) -> Unit);
    return CombinedFlow(arr.copyOf(4), 2).transformLatest(transformer) as Flow<R>;
}

public fun <A, B, C, R> combineLatest3(
    flow: Flow<*>,
    flow2: Flow<*>,
    flow3: Flow<*>,
    transform: suspend (FlowCollector<R>, A, B, C) -> Unit
): Flow<R> {
    var arr = arrayOf<Flow<*>>(flow, flow2, flow3);
    var transformer = CombineLambda(transform as suspend (FlowCollector<Any?>, Any?, Any?, Any?) -> Unit);
    return CombinedFlow(arr.copyOf(3), 1).transformLatest(transformer) as Flow<R>;
}

// The forms the view models write: the transform runs on the collector (emit inside), the first
// flow may be the receiver. Each hands on to the explicit-collector form above.
@JvmName("combineLatest2OnCollector")
public fun <A, B, R> combineLatest2(flow: Flow<A>, flow2: Flow<B>, transform: suspend FlowCollector<R>.(A, B) -> Unit): Flow<R> =
    combineLatest2(flow, flow2) { collector: FlowCollector<R>, a: A, b: B -> collector.transform(a, b) }

@JvmName("combineLatest2With")
public fun <A, B, R> Flow<A>.combineLatest2(flow2: Flow<B>, transform: suspend FlowCollector<R>.(A, B) -> Unit): Flow<R> =
    combineLatest2(this, flow2) { collector: FlowCollector<R>, a: A, b: B -> collector.transform(a, b) }

@JvmName("combineLatest3OnCollector")
public fun <A, B, C, R> combineLatest3(flow: Flow<A>, flow2: Flow<B>, flow3: Flow<C>, transform: suspend FlowCollector<R>.(A, B, C) -> Unit): Flow<R> =
    combineLatest3(flow, flow2, flow3) { collector: FlowCollector<R>, a: A, b: B, c: C -> collector.transform(a, b, c) }

@JvmName("combineLatest3With")
public fun <A, B, C, R> Flow<A>.combineLatest3(flow2: Flow<B>, flow3: Flow<C>, transform: suspend FlowCollector<R>.(A, B, C) -> Unit): Flow<R> =
    combineLatest3(this, flow2, flow3) { collector: FlowCollector<R>, a: A, b: B, c: C -> collector.transform(a, b, c) }
