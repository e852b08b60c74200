/*
 * Adapts an upstream flow by wrapping each downstream collector in one of four collector classes,
 * picked together with a selector number by the mode, and then collecting the upstream into that
 * wrapper. Modes 0–2 use FlowMapCollector, 3–7 ResourceFlowCollector, 8–15 ResourceFilterCollector
 * and 16–24 TransformingCollector; 25 onward, and any unlisted mode, use
 * TransformingFlowCollector. Each collect call builds its own wrapper, so separate collections
 * share no wrapper instance.
 */
package app.checkout.ui;

import app.checkout.ResourceFlowCollector;
import app.flow4.TransformingCollector;
import app.flow5.TransformingFlowCollector;
import multiorder.confirm.ResourceFilterCollector;
import app.order.flow.FlowMapCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransformedFlow implements Flow {
    /**
     * The upstream flow; collect is called on it again for every collection of this flow.
     */
    public final Flow flow;
    /**
     * Fixed at construction, so a given instance always uses the same wrapper class and selector.
     */
    public final int mode;

    public TransformedFlow(Flow flow, int mode) {
        this.flow = flow;
        this.mode = mode;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // mode is not range-checked. A negative value, or one above 28, selects the default branch
        // instead of failing, so a mistyped mode still collects, through TransformingFlowCollector
        // with selector 15.
        switch (mode) {
            case 0: {
                // The second argument is passed to the wrapper unchanged. Modes 0, 1 and 2 give
                // FlowMapCollector 19, 20 and 23, while LatestTransformFlow gives the same class
                // 21.
                FlowMapCollector wrapper = new FlowMapCollector(collector, 19);
                Object result = flow.collect(wrapper, continuation);
                // The upstream returns either COROUTINE_SUSPENDED, which must reach the caller
                // unchanged so the coroutine can resume through the continuation, or a completed
                // result, which is replaced by Unit as a Flow's collect expects.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 1: {
                FlowMapCollector wrapper = new FlowMapCollector(collector, 20);
                // Control stays inside flow.collect for as long as the upstream emits; the
                // downstream collector is handed only to the wrapper, so every value reaches it
                // through the wrapper.
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                FlowMapCollector wrapper = new FlowMapCollector(collector, 23);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 3: {
                // Mode 3 passes 23, the same number as mode 2, but to ResourceFlowCollector. Each
                // wrapper class reads its own selector, so equal numbers in different classes need
                // not mean the same thing.
                ResourceFlowCollector wrapper = new ResourceFlowCollector(collector, 23);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 4: {
                // Modes 3 to 7 use selectors 23, 24, 26, 28 and 29; for this class, 25 is used
                // only by LatestTransformFlow mode 1.
                ResourceFlowCollector wrapper = new ResourceFlowCollector(collector, 24);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 5: {
                ResourceFlowCollector wrapper = new ResourceFlowCollector(collector, 26);
                Object result = flow.collect(wrapper, continuation);
                // Exceptions thrown by the upstream or by the wrapper are not caught here, so they
                // propagate to whoever called collect.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 6: {
                ResourceFlowCollector wrapper = new ResourceFlowCollector(collector, 28);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 7: {
                ResourceFlowCollector wrapper = new ResourceFlowCollector(collector, 29);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 8: {
                // Modes 8 to 15 give ResourceFilterCollector the selectors 3, 6, 8, 9, 10, 11, 21
                // and 26; this class's selectors 0 and 12 appear only in LatestTransformFlow.
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 3);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 9: {
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 6);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 10: {
                // A shared flow never completes, so collecting it only ever suspends.
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 8);
                // A source that returns normally is reported as Unit, as in the other modes.
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 11: {
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 9);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 12: {
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 10);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 13: {
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 11);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 14: {
                // Mode 14 passes 21, the number LatestTransformFlow gives FlowMapCollector; these
                // are two distinct pairings.
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 21);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 15: {
                ResourceFilterCollector wrapper = new ResourceFilterCollector(collector, 26);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 16: {
                // Modes 16 to 24 give TransformingCollector the selectors 4, 5, 6, 8, 13, 14, 16,
                // 21 and 22, in mode order. LatestTransformFlow's default pairs this class with
                // 26.
                TransformingCollector wrapper = new TransformingCollector(collector, 4);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 17: {
                TransformingCollector wrapper = new TransformingCollector(collector, 5);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 18: {
                TransformingCollector wrapper = new TransformingCollector(collector, 6);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 19: {
                TransformingCollector wrapper = new TransformingCollector(collector, 8);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 20: {
                TransformingCollector wrapper = new TransformingCollector(collector, 13);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 21: {
                // Callers pass bare integers, so reordering these cases or renumbering modes would
                // silently change which pairing an existing caller gets.
                TransformingCollector wrapper = new TransformingCollector(collector, 14);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 22: {
                TransformingCollector wrapper = new TransformingCollector(collector, 16);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 23: {
                // Mode 23 reuses 21, a third pairing of that number after mode 14 and
                // LatestTransformFlow mode 0.
                TransformingCollector wrapper = new TransformingCollector(collector, 21);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 24: {
                TransformingCollector wrapper = new TransformingCollector(collector, 22);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 25: {
                // Modes 25 to 28 give TransformingFlowCollector the selectors 9 to 12. The default
                // branch uses the same class with 15, so only the mode number decides between
                // them.
                TransformingFlowCollector wrapper = new TransformingFlowCollector(collector, 9);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 26: {
                TransformingFlowCollector wrapper = new TransformingFlowCollector(collector, 10);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 27: {
                TransformingFlowCollector wrapper = new TransformingFlowCollector(collector, 11);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            case 28: {
                TransformingFlowCollector wrapper = new TransformingFlowCollector(collector, 12);
                Object result = flow.collect(wrapper, continuation);
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Reached by mode 29 and above and by any negative mode; all of them collect with
                // selector 15.
                TransformingFlowCollector wrapper = new TransformingFlowCollector(collector, 15);
                Object result = flow.collect(wrapper, continuation);
                // Any returned value other than COROUTINE_SUSPENDED is discarded, so callers of
                // collect never see the upstream's own completion value.
                if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
