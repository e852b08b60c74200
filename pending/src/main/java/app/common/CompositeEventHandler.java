/*
 * Fans each ChangeEvent out to a list of listeners, which the constructor seeds with a single
 * EventSubscriber built from the given context and options.
 */
package app.common;

import android.content.Context;

import app.event.ChangeEvent;

import java.util.ArrayList;

public final class CompositeEventHandler implements EventListener {
    public final ArrayList handlers = new ArrayList();

    public CompositeEventHandler(Context context, LoggingOptions options) {
        this.handlers.add(new EventSubscriber(context, options));
    }

    @Override
    public final void onEvent(ChangeEvent event) {
        // Handlers run in list order on the caller's thread, and an exception from one skips the
        // rest; an element added through the public list that is not an EventListener throws
        // ClassCastException here.
        for (Object handler : handlers) {
            ((EventListener) handler).onEvent(event);
        }
    }
}
