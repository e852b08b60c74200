/*
 * Wraps the flow held by a FlowWrapper. On collect, its values pass through an intermediate
 * collector chosen by the variant before they reach the caller's collector. Variant 0 uses a
 * ResourceFilterCollector, while variants 1, 2 and every other value use a TransformingCollector
 * with differing mode numbers. Nothing runs until collect is called, and each call collects the
 * source again.
 */
package addressedit;

import app.coroutines.FlowWrapper;

import app.flow4.TransformingCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import multiorder.confirm.ResourceFilterCollector;

public final class TransformedFlow implements Flow {
    // Selects the collector wrapped around the downstream collector
    public final int variant;
    public final FlowWrapper source;

    public TransformedFlow(FlowWrapper flowWrapper, int variant) {
        this.variant = variant;
        this.source = flowWrapper;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.variant) {
            case 0:
                Object collect = this.source.flow.collect(new ResourceFilterCollector(flowCollector, 7), continuation);
                // COROUTINE_SUSPENDED is passed back so the caller suspends; any other completed
                // result is reported as Unit, as the flow collect contract expects.
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
            case 1:
                Object collect2 = this.source.flow.collect(new TransformingCollector(flowCollector, 2), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : Unit.INSTANCE;
            case 2:
                Object collect3 = this.source.flow.collect(new TransformingCollector(flowCollector, 3), continuation);
                return collect3 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect3 : Unit.INSTANCE;
            default:
                Object collect4 = this.source.flow.collect(new TransformingCollector(flowCollector, 11), continuation);
                return collect4 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect4 : Unit.INSTANCE;
        }
    }
}
