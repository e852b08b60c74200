/*
 * Casts three untyped fields to whatever the selected branch needs and forwards them, with the
 * clicked view, to the follow control handler for kind 0 or to the transfer stop-group handler for
 * any other kind.
 */
package ru.alneria.sdk.navigation;

import android.view.View;

import ru.alneria.sdk.map.Camera;
import ru.alneria.sdk.map.Map;
import ru.alneria.sdk.routing.PublicTransportCardModel;
import ru.alneria.sdk.routing.PublicTransportTransferViewKt;
import ru.alneria.sdk.routing.PublicTransportTransferViewKt$PublicTransportTransferView$1$stopsState$1;

/**
 * Handles clicks of the follow control and of public transport transfer views.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final Object map;

    public final Object control;

    public final Object camera;

    public final int kind;
    /**
     * The fields are named for kind 0 (FollowControl, Camera, Map); for other kinds control
     * carries the stops state object, camera a View and map a PublicTransportCardModel.Transfer.
     * The argument order here is control, camera, map.
     */
    public ControlClickListener(Object control, Object camera, Object map, int kind) {
        this.kind = kind;
        this.control = control;
        this.camera = camera;
        this.map = map;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                FollowControl.onControlClick((FollowControl)control, (Camera)camera, (Map)map, v);

                break;
            default:
                PublicTransportTransferViewKt.onStopGroupClick((PublicTransportTransferViewKt$PublicTransportTransferView$1$stopsState$1)control,
                        (View)camera, (PublicTransportCardModel.Transfer)map, v);

        }
    }
}
