/*
 * Closing undoes an attachment: kind 0 detaches a MapView from a LifecycleOwner, and any other
 * kind removes a description listener from an AddRoadEventCard.
 */
package ru.alneria.sdk.map;

import androidx.lifecycle.LifecycleOwner;

import ru.alneria.sdk.road_events.AddRoadEventCard;
import ru.alneria.sdk.road_events.AddRoadEventCard$attachToModel$descriptionListener$1;

public final class ResourceCloser implements AutoCloseable {
    public final Object owner;

    public final Object target;

    /**
     * Kind 0 expects owner to be the LifecycleOwner and target the MapView; otherwise owner is the
     * card and target its listener, and close casts both without checking.
     */
    public final int kind;
    public ResourceCloser(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void close() {
        switch (kind) {
            case 0:
                MapView.detachFromLifecycle((LifecycleOwner)owner, (MapView)target);

                break;
            default:
                AddRoadEventCard.removeDescriptionListener((AddRoadEventCard)owner, (AddRoadEventCard$attachToModel$descriptionListener$1)target);

        }
    }
}
