package app.events;

import android.view.View;

import kotlin.Unit;

import kotlinx.coroutines.channels.ProducerScope;

public final class ProducerLongClickListener implements View.OnLongClickListener {
    public final ProducerScope scope;

    public ProducerLongClickListener(ProducerScope producerScope) {
        this.scope = producerScope;
    }

    @Override
    public final boolean onLongClick(View view) {
        // offer (trySend as Java sees it) does not suspend; if the channel is full, the event is
        // dropped. The listener is removed when the channel closes.
        this.scope.offer(Unit.INSTANCE);
        // True consumes the long press.
        return true;
    }
}
