/*
 * Cleanup hook that, by kind, clears a BetterRoutePromptControl's coroutine scope (0), cancels a
 * TrafficLineControl's scope (1), or clears an AddRoadEventButton's click listener (any other
 * value).
 */
package ru.alneria.sdk.navigation;

import android.widget.FrameLayout;

import ru.alneria.sdk.road_events.AddRoadEventButton;

public final class ControlCloser implements AutoCloseable {
    public final FrameLayout layout;

    /**
     * The layout must be the FrameLayout subclass matching the kind, since close casts it
     * unchecked.
     */
    public final int kind;
    public ControlCloser(FrameLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
                BetterRoutePromptControl.clearCoroutineScope((BetterRoutePromptControl)layout);

                break;
            case 1:
                TrafficLineControl.cancelCoroutineScope((TrafficLineControl)layout);

                break;
            default:
                AddRoadEventButton.clearClickListener((AddRoadEventButton)layout);

        }
    }
}
