/*
 * A Flow that collects the shared source flow through an OrderTypeFilterCollector, which wraps the
 * downstream collector and the view model. The type code picks the collector's mode: 0 for type 0
 * and 1 for any other value. Each collect call opens a new subscription on the source, so two
 * collectors of this flow each receive their own filtered stream.
 */
package app.order;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlowImpl;

public final class ForwardingFlow implements Flow {
   public final int type;
   public final SharedFlowImpl source;
   public final OrderConfirmViewModel mapper;

   /**
    * The type is fixed at construction, so every collect on this instance uses the same collector
    * mode.
    */
   public ForwardingFlow(SharedFlowImpl source, OrderConfirmViewModel mapper, int type) {
      this.type = type;
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation completion) {
      // A shared flow never completes normally, so collection always suspends.
      switch (this.type) {
         case 0:
            OrderTypeFilterCollector filterCollector = new OrderTypeFilterCollector(collector, this.mapper, 0);
            this.source.collect(filterCollector, completion);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
         default:
            OrderTypeFilterCollector otherCollector = new OrderTypeFilterCollector(collector, this.mapper, 1);
            this.source.collect(otherCollector, completion);
            return CoroutineSingletons.COROUTINE_SUSPENDED;
      }
   }
}
