/*
 * Callback interface whose single method receives a ChangeEvent.
 */
package app.common;

import app.events.ChangeEvent;

public interface EventListener {
    void onEvent(ChangeEvent changeEvent);
}
