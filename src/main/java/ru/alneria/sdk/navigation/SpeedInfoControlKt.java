/*
 * Classifies a route camera by its purposes: speed cameras have SPEED_CONTROL or
 * AVERAGE_SPEED_CONTROL, and no-stopping cameras have NO_STOPPING_CONTROL. A camera with several
 * purposes can be both.
 */
package ru.alneria.sdk.navigation;

import ru.alneria.sdk.routing.RouteCamera;
import ru.alneria.sdk.routing.RouteCameraPurpose;

public final class SpeedInfoControlKt {
    static final boolean isSpeedCamera(RouteCamera camera) {
        return camera.getPurposes().contains(RouteCameraPurpose.SPEED_CONTROL) || camera.getPurposes().contains(RouteCameraPurpose.AVERAGE_SPEED_CONTROL);
    }

    static final boolean isNoStoppingCamera(RouteCamera camera) {
        return camera.getPurposes().contains(RouteCameraPurpose.NO_STOPPING_CONTROL);
    }
}
