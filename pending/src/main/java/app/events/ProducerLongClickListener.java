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
        // trySend does not suspend; if the channel is full or closed, the event is dropped.
        this.scope.trySend_JP2dKIU(Unit.INSTANCE);
        // True consumes the long press.
        return true;
    }
}
