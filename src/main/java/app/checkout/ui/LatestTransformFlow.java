/*
 * Adapts an upstream flow by wrapping each downstream collector in a collector class picked by the
 * mode, together with a selector number, and then collecting the upstream into that wrapper.
 * Nothing runs until collect is called, and each call builds a fresh wrapper. None of the wrapper
 * and selector pairs used here appears in TransformedFlow.
 */
package app.checkout.ui;

import app.checkout.ResourceFlowCollector;
import app.flow4.TransformingCollector;
import multiorder.confirm.ResourceFilterCollector;
import app.order.flow.FlowMapCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LatestTransformFlow implements Flow {
    public final Flow transformFlow;
    public final int mode;

    public LatestTransformFlow(Flow transformFlow, int mode) {
        this.transformFlow = transformFlow;
        this.mode = mode;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Modes 0 to 3 pick fixed wrapper and selector pairs; any other value, negative ones
        // included, falls to the default branch without error.
        switch (mode) {
            case 0: {
                FlowMapCollector mapFunc = new FlowMapCollector(collector, 21);
                Object result = transformFlow.collect(mapFunc, continuation);
                // The upstream returns COROUTINE_SUSPENDED when it suspends, and that marker must
                // go back to the caller unchanged so the coroutine can resume through the
                // continuation; a completed result is replaced by Unit.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                ResourceFlowCollector filterFunc = new ResourceFlowCollector(collector, 25);
                Object result = transformFlow.collect(filterFunc, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                // Modes 2 and 3 build the same wrapper class and differ only in the selector
                // number passed to it.
                ResourceFilterCollector filterFunc = new ResourceFilterCollector(collector, 0);
                Object result = transformFlow.collect(filterFunc, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 3: {
                ResourceFilterCollector filterFunc = new ResourceFilterCollector(collector, 12);
                Object result = transformFlow.collect(filterFunc, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                TransformingCollector zipFunc = new TransformingCollector(collector, 26);
                Object result = transformFlow.collect(zipFunc, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
