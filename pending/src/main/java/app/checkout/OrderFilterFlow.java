/*
 * Wraps an upstream flow so that each collection passes its values through a new
 * OrderWarningCollector, which receives the downstream collector, the active-type flag, the
 * repository and the order; any filtering happens in that collector. Nothing runs until collect is
 * called, and each call subscribes to the upstream again.
 */
package app.checkout;

import com.quarovex.data.valueobject.Order;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class OrderFilterFlow implements Flow {
    public final Flow $this_unsafeFlow;
    public final boolean $isActiveType;
    public final OrderRepository $warningStore;
    public final Order $this_filterWarnings;

    public OrderFilterFlow(Flow flow, boolean z, OrderRepository orderRepository, Order order) {
        this.$this_unsafeFlow = flow;
        this.$isActiveType = z;
        this.$warningStore = orderRepository;
        this.$this_filterWarnings = order;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Flow flow = this.$this_unsafeFlow;
        Object collect = flow.collect(new OrderWarningCollector(flowCollector, this.$isActiveType, this.$warningStore, this.$this_filterWarnings), continuation);
        // Passes the suspension marker back unchanged so the caller suspends too; any other
        // upstream result is replaced by Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
