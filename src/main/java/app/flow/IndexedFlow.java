/*
 * Adapts an upstream Flow by wrapping the collector passed to collect in a FlowMapCollector or a
 * ResourceFlowCollector, built with a fixed integer code that the index picks, and then collecting
 * the upstream into that wrapper. The wrapper receives the downstream collector, so items reach it
 * only through the wrapper. Index and upstream are fixed at construction, so one instance always
 * uses the same wrapper kind and code. Results follow the Kotlin suspend convention:
 * COROUTINE_SUSPENDED is handed back unchanged so the caller suspends, and most branches turn any
 * other completion into Unit.
 */
package app.flow;

import app.checkout.ResourceFlowCollector;

import app.order.flow.FlowMapCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.ChannelFlow;

// Collects the upstream flow through the collector variant selected by index.
public final class IndexedFlow
        implements Flow {
    /**
     * Selects the branch in collect: 0 to 15 pick a FlowMapCollector, 16 to 28 pick a
     * ResourceFlowCollector, and any other value, negative ones included, falls to the default
     * branch.
     */
    public final int index;
    /**
     * Upstream flow collected on every collect call; index 21 also requires it to be a
     * ChannelFlow.
     */
    public final Flow flow;

    /**
     * Arguments come flow first, then index, the reverse of the field declaration order.
     */
    public IndexedFlow(Flow flow2, int n) {
        this.index = n;
        this.flow = flow2;
    }

    /**
     * Each call starts a new collection of the upstream with a freshly built wrapper, so no
     * wrapper carries over between calls.
     */
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation)
    {
        Object result;
        switch(this.index) {
            case 0:
                // Codes for the FlowMapCollector branches are not a fixed offset of the index: 0
                // to 15 map to 1, 2, 8, 9, 11 to 18, 24, 27, 28 and 29, so index 4 collects
                // through FlowMapCollector(collector, 11).
                Object collected = this.flow.collect(new FlowMapCollector(collector, 1), continuation);
                // Returning the suspend marker as is lets the caller's continuation resume later;
                // any other completion is replaced by Unit, so callers of these branches see
                // either the marker or Unit.
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 1:
                collected = this.flow.collect(new FlowMapCollector(collector, 2), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 2:
                collected = this.flow.collect(new FlowMapCollector(collector, 8), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 3:
                collected = this.flow.collect(new FlowMapCollector(collector, 9), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 4:
                collected = this.flow.collect(new FlowMapCollector(collector, 11), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 5:
                collected = this.flow.collect(new FlowMapCollector(collector, 12), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 6:
                collected = this.flow.collect(new FlowMapCollector(collector, 13), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 7:
                collected = this.flow.collect(new FlowMapCollector(collector, 14), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 8:
                collected = this.flow.collect(new FlowMapCollector(collector, 15), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 9:
                collected = this.flow.collect(new FlowMapCollector(collector, 16), continuation);
                // Unlike most branches, the upstream result is returned without mapping to Unit,
                // so a caller gets whatever the upstream collect completed with.
                result = collected;
                break;
            case 10:
                collected = this.flow.collect(new FlowMapCollector(collector, 17), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 11:
                collected = this.flow.collect(new FlowMapCollector(collector, 18), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 12:
                collected = this.flow.collect(new FlowMapCollector(collector, 24), continuation);
                // As with index 9, the raw upstream result is returned unmapped.
                result = collected;
                break;
            case 13:
                collected = this.flow.collect(new FlowMapCollector(collector, 27), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 14:
                collected = this.flow.collect(new FlowMapCollector(collector, 28), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 15:
                collected = this.flow.collect(new FlowMapCollector(collector, 29), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 16:
                // From here to index 28 the ResourceFlowCollector code equals index minus 15, so
                // index 16 uses code 1 and index 28 uses code 13.
                collected = this.flow.collect(new ResourceFlowCollector(collector, 1), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 17:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 2), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 18:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 3), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 19:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 4), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 20:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 5), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 21:
                // Only this branch casts the upstream to ChannelFlow before collecting; if the
                // flow given at construction is another kind of Flow, the cast throws
                // ClassCastException before anything is collected.
                collected = ((ChannelFlow) this.flow).collect(new ResourceFlowCollector(collector, 6), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 22:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 7), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 23:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 8), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 24:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 9), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 25:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 10), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 26:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 11), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 27:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 12), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            case 28:
                collected = this.flow.collect(new ResourceFlowCollector(collector, 13), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
                break;
            default:
                // Code 15 is used here, and code 14 is produced by no branch; every index outside
                // 0 to 28 lands here, for example 29 or -1.
                collected = this.flow.collect(new ResourceFlowCollector(collector, 15), continuation);
                result = collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
        }

        // The switch assigns result on every path, default included, so this return always has a
        // value.
        return result;
    }
}
