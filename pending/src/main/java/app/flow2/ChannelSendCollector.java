package app.flow2;

import app.order.flow.ResultHolder;
import app.order.flow.ResultValue;

import com.quarovex.data.valueobject.Resource;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.flow.FlowCollector;

// Kinds 0-4 forward each value into a producer channel; any other kind stores it in a result holder.
public final class ChannelSendCollector implements FlowCollector {
    public final Object target;
    public final int kind;

    public ChannelSendCollector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 0-3 cast to Resource, so a value of another type throws ClassCastException there. Kind
     * 4 forwards any value as is. trySend never suspends, and its result is ignored, so emit
     * always returns Unit at once.
     */
    @Override
    public Object emit(Object value, Continuation continuation) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Resource resource = (Resource) value;
                ProducerScope channel = (ProducerScope) target;
                channel.offer(resource);
                return Unit.INSTANCE;
            }
            case 1: {
                Resource resource = (Resource) value;
                ProducerScope channel = (ProducerScope) target;
                channel.offer(resource);
                return Unit.INSTANCE;
            }
            case 2: {
                Resource resource = (Resource) value;
                ProducerScope channel = (ProducerScope) target;
                channel.offer(resource);
                return Unit.INSTANCE;
            }
            case 3: {
                Resource resource = (Resource) value;
                ProducerScope channel = (ProducerScope) target;
                channel.offer(resource);
                return Unit.INSTANCE;
            }
            case 4: {
                Object rawValue = value;
                ProducerScope channel = (ProducerScope) target;
                channel.offer(rawValue);
                return Unit.INSTANCE;
            }
            default: {
                // Any kind above 4, and any negative kind, lands here and expects a ResultValue
                // with a ResultHolder target.
                ResultValue resultValue = (ResultValue) value;
                ResultHolder holder = (ResultHolder) target;
                holder.result.set(resultValue);
                return Unit.INSTANCE;
            }
        }
    }
}
